// Stand-in for QuickBlox's query/Performer base (obfuscated name d.i.a.b.s). The "server" is in this
// process: users are kept in memory, and b() is the user of the current session (the last sign-in).
// performAsync runs the query on the main looper and answers through the callback.
package d.i.a.b;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.users.model.QBUser;

import app.common.session.SessionManager;

import d.i.c.c_2;
import d.i.c.k.a_2;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class s {
    // The session store the app writes through its SessionManager.
    public static SharedPreferences a = SessionManager.getInstance().prefs;
    // Registered users by id.
    public static final Map<Integer, QBUser> users = new LinkedHashMap<>();
    public static QBUser sessionUser;
    private static int lastId;

    public static QBUser b() {
        return sessionUser;
    }

    protected abstract Object perform() throws a_2;

    public void performAsync(c_2 callback) {
        // The query runs on the main thread here, whereas QuickBlox runs it in the background and
        // answers on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            Object result;
            try {
                result = perform();
            } catch (a_2 e) {
                if (callback != null) {
                    callback.a(e);
                }
                return;
            }
            if (callback != null) {
                callback.b(result, new Bundle());
            }
        });
    }

    static QBUser findByLogin(String login) {
        for (QBUser user : users.values()) {
            if (user.getLogin().equals(login)) {
                return user;
            }
        }
        return null;
    }

    static QBUser add(QBUser user) {
        QBUser stored = copy(user);
        stored.setId(++lastId);
        users.put(stored.getId(), stored);
        return copy(stored);
    }

    static QBUser copy(QBUser user) {
        QBUser copy = new QBUser(user.getId());
        copy.setFullName(user.getFullName());
        copy.setLogin(user.getLogin());
        copy.setPassword(user.getPassword());
        copy.setTags(user.getTags() == null ? null : new d.i.c.l.b_2<>(user.getTags()));
        return copy;
    }
}
