// Stand-in for the ironSource mediation SDK (6.x): IronSource's activity lifecycle calls. Nothing
// runs in the stand-in, so there is nothing to resume or pause.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
