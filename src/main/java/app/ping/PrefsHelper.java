/*
 * Reads string values from, and writes boolean values to, the app's private "VideoChatApp"
 * SharedPreferences file. Each call fetches the preferences again from the given context and
 * caches them in the static prefs field.
 */
package app.ping;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static SharedPreferences prefs;

    public static String getStringPref(final String key, final String def, Context context) {
        prefs = context.getSharedPreferences("VideoChatApp",
                Context.MODE_PRIVATE);
        return prefs.getString(key, def);
    }

    public static void setBooleanPref(final String key, final boolean value, Context context) {
        prefs = context.getSharedPreferences("VideoChatApp",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean(key, value);
        // commit writes synchronously and blocks the calling thread until the value is stored.
        prefsEditor.commit();
    }
}
