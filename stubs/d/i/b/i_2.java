// Stand-in for QuickBlox's QBChatService (obfuscated name d.i.b.i_2): chat login always succeeds
// (answered on the main looper); h() logs out. No XMPP connection is made: b names the session.
package d.i.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.users.model.QBUser;

import d.i.c.c_2;

public class i_2 {
    private static i_2 instance;
    private final c0 signalingManager = new c0();
    public QBUser user;
    // Connection name ("<user id>@chat"), null when logged out.
    public String b;
    // Ping manager, made lazily by PingManager.
    public u h;

    public static synchronized i_2 j() {
        if (instance == null) {
            instance = new i_2();
        }
        return instance;
    }

    public void login(QBUser user, c_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            this.user = user;
            b = user.getId() + "@chat";
            callback.b(user, new Bundle());
        });
    }

    public boolean o() {
        return b != null;
    }

    public void h() {
        user = null;
        b = null;
        h = null;
    }

    public c0 l() {
        return signalingManager;
    }
}
