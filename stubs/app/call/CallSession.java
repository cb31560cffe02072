// Stand-in for QuickBlox's base RTC session: its description, state, answer timer, and one peer channel
// per other user of the call (the caller and the opponents, without the current user).
package app.call;

import ads.core.impl.CurrentUser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;

public class CallSession {
    public final r0 description;
    public final Timer timer = new Timer(true);
    public final Map<Integer, PeerConnectionWrapper> peerConnections = new LinkedHashMap<>();
    public boolean destroyed;
    private SessionStates.SessionState state = SessionStates.SessionState.QB_RTC_SESSION_NEW;

    public CallSession(r0 description) {
        this.description = description;
        Integer self = CurrentUser.getCurrentUserId();
        peerConnections.put(description.callerId, new PeerConnectionWrapper(description.callerId));
        for (Integer opponent : description.opponents) {
            peerConnections.put(opponent, new PeerConnectionWrapper(opponent));
        }
        peerConnections.remove(self);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public synchronized SessionStates.SessionState getState() {
        return state;
    }

    public synchronized void setState(SessionStates.SessionState state) {
        this.state = state;
    }
}
