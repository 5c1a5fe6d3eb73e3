// Stand-in for the ironSource mediation SDK (6.x), under the obfuscated name the callers use:
// com.ironsource.c.d.b_2 = logger.IronSourceError (an error code and message).
package com.ironsource.c.d;

public class b_2 {

    private final int code;

    private final String message;

    public b_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
