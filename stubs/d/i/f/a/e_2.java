// Stand-in for QuickBlox's RTC callback interfaces (obfuscated name d.i.f.a.e_2): the client's session
// callbacks, with nested d_2 (session state) and e_3 (connection events).
package d.i.f.a;

import app.call.i_2;

public interface e_2 {
    void onReceiveNewSession(i_2 session);

    void onSessionClosed(i_2 session);

    interface d_2 {
        void onStateChanged(i_2 session, i_2.k_2 state);
    }

    interface e_3 {
        void onStartConnectToUser(i_2 session, Integer userId);

        void onConnectionClosedForUser(i_2 session, Integer userId);
    }
}
