// Stand-in for the ironSource mediation SDK (6.x): utils.ErrorBuilder.
package com.ironsource.mediationsdk.utils;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class ErrorBuilder {

    public static IronSourceError buildInitFailedError(String message, String adUnit) {
        return new IronSourceError(508, adUnit + " init failed: " + message);
    }
}
