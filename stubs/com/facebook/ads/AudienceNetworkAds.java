// Stand-in for Audience Network's AudienceNetworkAds: no SDK is started and nothing is fetched.
// Every load answers "no fill" unless a test calls setTestFill(true).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    static boolean testFill;

    public static void initialize(Context context) {
    }

    /** Test hook: makes later loads of this network fill (default false; main code never calls it). */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }
}
