// Stand-in for QuickBlox's RTC session (obfuscated name app.call.i_2, state enum k_2). No media flows:
// start(), B() (accept) and hangUp() change the state and tell the registered callbacks on the main looper.
package app.call;

import android.os.Handler;
import android.os.Looper;

import d.i.f.a.e_2;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class i_2 {
    public enum k_2 { QB_RTC_SESSION_NEW, QB_RTC_SESSION_ACTIVE, QB_RTC_SESSION_CLOSED }

    public final e0 client;
    // Description: session id, caller, opponents, conference type.
    public final r0 r;
    // The client's session callbacks.
    public final Collection<e_2> clientCallbacks;
    public final List<e_2.d_2> stateCallbacks = new CopyOnWriteArrayList<>();
    public final List<e_2.e_3> connectionCallbacks = new CopyOnWriteArrayList<>();
    // True for a session received from the caller, false for one this user starts.
    public boolean incoming;
    private k_2 state = k_2.QB_RTC_SESSION_NEW;

    public i_2(e0 client, r0 description, Collection<e_2> clientCallbacks) {
        this.client = client;
        this.r = description;
        this.clientCallbacks = clientCallbacks;
    }

    public k_2 q() {
        return state;
    }

    public void addSessionCallbacksListener(e_2.d_2 callback) {
        stateCallbacks.add(callback);
    }

    public void addConnectionCallbacksListener(e_2.e_3 callback) {
        connectionCallbacks.add(callback);
    }

    // The users at the other end: the opponents for the caller, the caller for an opponent.
    public List<Integer> peers() {
        return incoming ? Collections.singletonList(r.callerId) : r.opponents;
    }

    public void start(Map<String, String> userInfo) {
        activate();
    }

    // Accepts the call.
    public void B(Map<String, String> userInfo) {
        activate();
    }

    public void hangUp(Map<String, String> userInfo) {
        if (state == k_2.QB_RTC_SESSION_CLOSED) {
            return;
        }
        client.m.remove(r.c);
        // As the SDK tells them: the connections close, then the session state, then the client.
        post(() -> {
            for (Integer peer : peers()) {
                for (e_2.e_3 callback : connectionCallbacks) {
                    callback.onConnectionClosedForUser(this, peer);
                }
            }
        });
        setState(k_2.QB_RTC_SESSION_CLOSED);
        post(() -> {
            for (e_2 callback : clientCallbacks) {
                callback.onSessionClosed(this);
            }
        });
    }

    private void activate() {
        setState(k_2.QB_RTC_SESSION_ACTIVE);
        post(() -> {
            for (Integer peer : peers()) {
                for (e_2.e_3 callback : connectionCallbacks) {
                    callback.onStartConnectToUser(this, peer);
                }
            }
        });
    }

    private void setState(k_2 newState) {
        state = newState;
        post(() -> {
            for (e_2.d_2 callback : stateCallbacks) {
                callback.onStateChanged(this, newState);
            }
        });
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
