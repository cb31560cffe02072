// Stand-in for Google Mobile Ads' MobileAds: no SDK is started and nothing is fetched.
// Every load answers "no fill" unless a test calls setTestFill(true).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static boolean testFill;
    private static boolean testShowError;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes on the next main-loop turn with an empty status, where Google Mobile Ads
        // starts its SDK and reports each adapter's state.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    /** Test hook: makes later loads of this network fill (default false; main code never calls it). */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public static boolean hasTestFill() {
        return testFill;
    }

    /** Test hook: makes later shows of full-screen ads fail (default false; main code never calls it). */
    public static void setTestShowError(boolean error) {
        testShowError = error;
    }

    public static boolean hasTestShowError() {
        return testShowError;
    }
}
