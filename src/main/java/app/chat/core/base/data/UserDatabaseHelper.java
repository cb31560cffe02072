/*
 * Opens or creates chat.db at version 1; onCreate makes only the users table.
 */
package app.chat.core.base.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat database: "users" holds one row per peer (profile, last message and its time); each
 * peer's messages are in their own table "user" + uuid, created when the peer is met.
 */
public class UserDatabaseHelper extends SQLiteOpenHelper {

    public UserDatabaseHelper(Context context) {
        // Version 1 with no cursor factory.
        super(context, "chat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE users (id INTEGER PRIMARY KEY, fuuid TEXT, fname TEXT, fgender TEXT, fcountry TEXT, time TEXT, message TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
