// Stand-in for the ironSource mediation SDK (6.x): MediationInitializer and its EInitStatus. The
// stand-in has no server to initialise with, so the initialisation never starts and never
// completes.
package com.ironsource.mediationsdk;

public class MediationInitializer {

    /**
     * The SDK's enum also has INITIATED, which this stub lacks.
     */
    public enum EInitStatus {
        NOT_INIT, INIT_IN_PROGRESS, INIT_FAILED
    }

    private static final MediationInitializer instance = new MediationInitializer();

    public static MediationInitializer getInstance() {
        return instance;
    }

    public EInitStatus getCurrentInitStatus() {
        return EInitStatus.NOT_INIT;
    }

    public boolean isInProgressMoreThan15Secs() {
        return false;
    }
}
