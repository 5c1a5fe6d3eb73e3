// Stand-in for the ironSource mediation SDK (6.x), under the obfuscated name the callers use:
// com.ironsource.c.h.e = utils.ErrorBuilder.
package com.ironsource.c.h;

import com.ironsource.c.d.b_2;

public class e {

    /** buildInitFailedError(message, adUnit). */
    public static b_2 a(String message, String adUnit) {
        return new b_2(508, adUnit + " init failed: " + message);
    }
}
