// Stand-in for Audience Network's AudienceNetworkAds: no SDK is started and nothing is fetched.
// Every load answers "no fill" unless a test calls setTestFill(true).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    static boolean testFill;
    static boolean testShowError;

    public static void initialize(Context context) {
    }

    /** Test hook: makes later loads of this network fill (default false; main code never calls it). */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    /** Test hook: makes later shows of this network's interstitials report an error (default false; main code never calls it). */
    public static void setTestShowError(boolean error) {
        testShowError = error;
    }
}
