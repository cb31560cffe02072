/*
 * Opens the chat database through UserDatabaseHelper and returns one peer's message table as
 * ChatMessage objects. Call load, then close to release both the database and the helper.
 */
package app.chat.core.base.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the messages exchanged with one peer, oldest first.
 */
public class MessageLoader {
    public final UserDatabaseHelper dbHelper;
    public final String tableName;
    public SQLiteDatabase db;

    public MessageLoader(Context context, String peerUuid) {
        this.dbHelper = new UserDatabaseHelper(context);
        // The table name is the peer's uuid with a fixed prefix; for example, uuid abc gives table
        // userabc.
        this.tableName = "user" + peerUuid;
    }

    public List<ChatMessage> load() {
        db = dbHelper.getReadableDatabase();
        List<ChatMessage> messages = new ArrayList<>();
        // The name is double-quoted with inner quotes doubled, so the whole uuid stays one
        // identifier. Ordering by id gives insertion order, oldest first. The column order here
        // must match the indexes 0 to 2 read below.
        Cursor cursor = db.query("\"" + tableName.replace("\"", "\"\"") + "\"", new String[]{"type", "message", "time"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            ChatMessage message = new ChatMessage();
            message.type = cursor.getString(0);
            message.message = cursor.getString(1);
            message.time = cursor.getString(2);
            messages.add(message);
        }
        cursor.close();
        return messages;
    }

    public void close() {
        // db is null only if load was never called.
        if (db != null) {
            db.close();
        }
        dbHelper.close();
    }
}
