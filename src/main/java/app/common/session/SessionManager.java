/*
 * Lazily created, process-wide singleton over a private SharedPreferences file. getInstance
 * initialises it from ContextProvider when init was not called first, and put writes one value in
 * the background.
 */
package app.common.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.chat.video.core.helper.ContextProvider;

/**
 * The signed-in call user's session (room name, QuickBlox id, login, password, full name, tags),
 * kept in the shared preferences file PREFS_NAME so it survives restarts.
 */
public class SessionManager {
    public static final String PREFS_NAME = "qb_session";
    /**
     * Created once; init calls after the first, with any Context, are ignored.
     */
    public static SessionManager instance;

    public final SharedPreferences prefs;

    public SessionManager(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            // Requires ContextProvider to hold a context by now; with a null context, the
            // constructor's getSharedPreferences call throws.
            init(ContextProvider.get());
        }
        return instance;
    }

    /**
     * Stores an Integer as an int; any other value as its text (null removes the key).
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Longs, booleans and other types are stored as text; for example, true becomes
            // "true". A null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes asynchronously and reports no failure to the caller.
        editor.apply();
    }
}
