// Stand-in for the ironSource mediation SDK (6.x), under the obfuscated names the callers use:
// com.ironsource.c.ac = MediationInitializer and ac.a_2 = its EInitStatus. The stand-in has no
// server to initialise with, so the initialisation never starts and never completes.
package com.ironsource.c;

public class ac {

    public enum a_2 {
        NOT_INIT, INIT_IN_PROGRESS, INIT_FAILED
    }

    private static final ac instance = new ac();

    public static ac a() {
        return instance;
    }

    /** getCurrentInitStatus(). */
    public a_2 b() {
        return a_2.NOT_INIT;
    }

    /** isInProgressMoreThan15Secs(). */
    public boolean c() {
        return false;
    }
}
