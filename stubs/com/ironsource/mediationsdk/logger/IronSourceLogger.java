// Stand-in for the ironSource mediation SDK (6.x): its logger (here it writes to logcat) and
// IronSourceLogger.IronSourceTag.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public class IronSourceLogger {

    public enum IronSourceTag {
        API
    }

    /** Level 3 is an error. */
    public void log(IronSourceTag tag, String message, int level) {
        Log.println(level >= 3 ? Log.ERROR : Log.INFO, "IronSource " + tag, message);
    }

    public void logException(IronSourceTag tag, String message, Throwable e) {
        Log.e("IronSource " + tag, message, e);
    }
}
