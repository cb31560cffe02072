// Stand-in for a merged static-helper class named ads.core.impl.js. It holds the static members the
// app calls: the current call user, the screen that starts calls, profile settings, the online
// check, a toast and the message time format, and the ad SDK's error parcels, failure log and
// provider null check.
package ads.core.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import app.ads.callback.CallStarter;
import d.i.a.b.s;

public final class js {

    /** The screen that can start a call, for code that has to reach it later. */
    public static CallStarter b;

    private js() {
    }

    /** The logged-in user's id: the caller id of a new call. */
    public static Integer D() {
        return s.b().getId();
    }

    /** Reads a profile value stored by e0. */
    public static String K(Context context, String key, String defValue) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, defValue);
    }

    /** Stores a profile value. */
    public static void e0(Context context, String key, String value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Whether the device has a connected network. */
    public static boolean N(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void f0(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /** The ad SDK's error parcel for an error code, a message and the error that caused it. */
    public static im z2(int code, String message, im cause) {
        return new im(code, message, cause);
    }

    /** The ad SDK's error parcel for a failed load: code 0 (internal error) with the failure's message. */
    public static im u1(Throwable error, String requestId) {
        return z2(0, error.getMessage(), null);
    }

    /** Logs an ad SDK failure with its error code and where it happened. */
    public static void P0(int code, Throwable error, String where) {
        Log.w("Ads", where + ": error code " + code, error);
    }

    /** An injected value, which may not be null. */
    public static <T> T A1(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a provider");
        }
        return value;
    }

    /** A message time, given as epoch milliseconds text, as hour and minute. */
    public static CharSequence G(String time) {
        try {
            return DateFormat.format("hh:mm a", Long.parseLong(time));
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
