/*
 * Moves a call session into the connecting state, then walks its peer connections. For each
 * opponent still in NEW, it chooses to answer, send an offer, or wait for an offer on a timer.
 */
package app.call;

import ads.core.impl.CurrentUser;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Task that starts the connections of all opponents whose connection
 * is still in the NEW state.
 */
public class ConnectPendingTask implements Runnable {

    public final Map extras;
    public final CallSession session;

    public ConnectPendingTask(CallSession session, Map extras) {
        this.session = session;
        this.extras = extras;
    }


    @Override
    public void run() {
        // Nothing is done once the session is destroyed or its state has ordinal 3.
        if (session.isDestroyed() || session.getState().ordinal() == 3) {
            return;
        }
        // The session timer is cancelled first, and the extras become the description's user info.
        session.timer.cancel();
        session.description.userInfo = extras;
        session.setState(SessionStates.SessionState.QB_RTC_SESSION_CONNECTING);

        // *** start handle pending peers connections

        for (Map.Entry<Integer, PeerConnectionWrapper> next : session.peerConnections.entrySet()) {
            PeerConnectionWrapper peerConWrapper = next.getValue();
            Integer key = next.getKey();

            // Only wrappers still in NEW are handled, so a second run skips peers already started.
            if (peerConWrapper == null || peerConWrapper.getState() != ConnectionState.QB_RTC_CONNECTION_NEW) {
                continue;
            }
            if (key.equals(session.description.callerId)) {
                // opponent is the caller
                peerConWrapper.startAnswer();
                continue;
            }
            // Between two non-callers the lower id offers. With current user 10, opponent 7 gets
            // an offer, while opponent 12 is answered or waited on.
            if (key < CurrentUser.getCurrentUserId()) {
                // opponent has a lower id than the current user
                peerConWrapper.startOffer();
                continue;
            }

            if (peerConWrapper.remoteOffer != null) {
                // the offer has already arrived
                peerConWrapper.startAnswer();
                continue;
            }

            // otherwise start waiting for the offer
            PeerConnectionWrapper.LOG.a(peerConWrapper.tag, "startWaitOffer for opponent: " + peerConWrapper.opponentId);

            // A closed wrapper is skipped after the log line, so it is neither marked pending nor
            // given an offer timer.
            if (peerConWrapper.isClosed()) {
                continue;
            }

            ConnectionState state = ConnectionState.QB_RTC_CONNECTION_PENDING;
            synchronized (peerConWrapper) {
                peerConWrapper.state = state;
            }

            PeerConnectionWrapper.OfferTimer timer = peerConWrapper.offerTimer;
            // The wait is scheduled only while the timer's executor is running, timing out after
            // DebugConfig.waitOfferTimeout seconds.
            if (!timer.executor.isShutdown()) {
                timer.future = timer.executor.schedule(timer.task,
                        DebugConfig.waitOfferTimeout, TimeUnit.SECONDS);
            }
        }
    }
}
