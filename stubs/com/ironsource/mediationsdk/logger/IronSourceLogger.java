// Stand-in for the ironSource mediation SDK (6.x), under the obfuscated names the callers use:
// com.ironsource.c.d.c_2 = logger.IronSourceLogger (here it writes to logcat) and c_2.a_2 = its
// IronSourceTag.
package com.ironsource.c.d;

import android.util.Log;

public class c_2 {

    public enum a_2 {
        API
    }

    /** log(tag, message, level): level 3 is an error. */
    public void a(a_2 tag, String message, int level) {
        Log.println(level >= 3 ? Log.ERROR : Log.INFO, "IronSource " + tag, message);
    }

    /** logException(tag, message, error). */
    public void a(a_2 tag, String message, Throwable e) {
        Log.e("IronSource " + tag, message, e);
    }
}
