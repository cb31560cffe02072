/*
 * Keeps the Context the call screen's user store is opened with; it opens nothing itself.
 */
package app.db;

import android.content.Context;

/**
 * Holds the context the call screen's user store is opened with (see UsersDbHelper).
 */
public class UsersDbManager {
    public final Context context;

    public UsersDbManager(Context context) {
        this.context = context;
    }
}
