// Stand-in for ironSource's IronSource: the app only forwards activity pause/resume to it; there
// is no mediation and nothing is fetched, so the calls have nothing to do.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    /** The app's short name for onPause. */
    public static void a(Activity activity) {
        onPause(activity);
    }

    /** The app's short name for onResume. */
    public static void b(Activity activity) {
        onResume(activity);
    }
}
