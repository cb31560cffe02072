/*
 * Opens or creates callusers.db at version 1, with one users table of call-service ids, logins,
 * passwords, full names and tags.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The video-call users loaded from the call service, kept apart from the chat database.
 */
public class UsersDbHelper extends SQLiteOpenHelper {

    public UsersDbHelper(Context context) {
        super(context, "callusers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // userID is a separate column from the local row key id.
        db.execSQL("CREATE TABLE users (id INTEGER PRIMARY KEY, userID INTEGER, userLogin TEXT, userPass TEXT, userFullName TEXT, userTag TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
