// Stand-in for QuickBlox's QBRTCClient (obfuscated name app.call.e0): one per process; keeps the
// sessions (m) and the client session callbacks (n); signaling channels carry nothing here. No calls reach
// it from outside the process: receive(...) plays an incoming call for a test.
package app.call;

import android.content.Context;

import d.i.b.d0;
import d.i.f.a.e_2;
import d.i.f.a.g1.a_2;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.webrtc.EglBase;

public class e0 {
    // Debug logger, active when f0.d is set.
    public static final a_2 p = a_2.c("RTCClient");
    private static e0 instance;

    public final Context k;
    public final EglBase a = EglBase.create();
    public final Set<e_2> n = new CopyOnWriteArraySet<>();
    // Sessions by id.
    public final Map<String, i0> m = new ConcurrentHashMap<>();
    // Set by l() (prepare to process calls); incoming calls are taken only after it.
    public boolean processing;

    private e0(Context context) {
        k = context;
    }

    public static synchronized e0 k(Context context) {
        if (instance == null) {
            instance = new e0(context.getApplicationContext());
        }
        return instance;
    }

    public EglBase f() {
        return a;
    }

    public void h(e_2 callbacks) {
        n.add(callbacks);
    }

    public void i(d0 signaling) {
    }

    public void l() {
        processing = true;
    }

    // An incoming call: a new session in state QB_RTC_SESSION_NEW, told to the client session callbacks.
    public i0 receive(r0 description) {
        if (!processing) {
            return null;
        }
        i0 session = new i0(this, description, k, a, n);
        session.incoming = true;
        m.put(description.c, session);
        i_2.post(() -> {
            for (e_2 callbacks : n) {
                callbacks.onReceiveNewSession(session);
            }
        });
        return session;
    }
}
