/*
 * Writes each loaded user as a row of the local users table, then notifies every
 * UsersLoadedListener registered on the CallScreen with the full list. Rows are inserted one at a
 * time, each through its own UsersDbHelper that is opened and closed for that single user.
 */
package app.activity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import com.quickblox.users.model.QBUser;
import com.brileren.strangerscall.videochatrandom.activities.CallScreen;

import app.db.UsersDbHelper;
import app.db.UsersDbManager;
import app.support.EmptyCallback;

import java.util.ArrayList;

public class UsersLoadCallback extends EmptyCallback {

    public final CallScreen screen;

    public UsersLoadCallback(final CallScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(Object o, Bundle bundle) {
        // Unchecked cast. An empty list inserts nothing but still notifies the listeners.
        ArrayList<QBUser> users = (ArrayList<QBUser>) o;
        UsersDbManager dbManager = screen.usersDbManager;
        // Stores every loaded user in the local "users" table.
        for (QBUser user : users) {
            ContentValues values = new ContentValues();
            SQLiteOpenHelper helper = new UsersDbHelper(dbManager.context);
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            values.put("userFullName", user.getFullName());
            values.put("userLogin", user.getLogin());
            values.put("userID", user.getId());
            values.put("userPass", user.getPassword());
            values.put("userTag", user.getTags().c());
            // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, and that
            // result is not read. A row that fails to insert is passed over and the loop
            // continues.
            writableDatabase.insert("users", null, values);
            helper.close();
        }
        for (CallScreen.UsersLoadedListener listener : screen.usersLoadedListeners) {
            listener.onUsersLoaded(users);
        }
    }
}
