// Stand-in for a merged static-helper class named ads.core.impl.js. It holds the static members the
// app calls: the current call user, the screen that starts calls, profile settings, the online
// check, a toast and the message time format.
package ads.core.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;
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

    /** A message time, given as epoch milliseconds text, as hour and minute. */
    public static CharSequence G(String time) {
        try {
            return DateFormat.format("hh:mm a", Long.parseLong(time));
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
