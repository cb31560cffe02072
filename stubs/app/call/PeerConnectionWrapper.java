// Stand-in for QuickBlox's peer channel to one opponent. No media flows: startOffer/startAnswer record
// which side this user takes and move to CONNECTING; the offer timer closes the channel when it fires.
package app.call;

import d.i.f.a.g1.a_2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import org.webrtc.SessionDescription;

public class PeerConnectionWrapper {
    public static final a_2 LOG = a_2.c(PeerConnectionWrapper.class.getSimpleName());

    public final String tag = "PeerChannel";
    public final Integer opponentId;
    public ConnectionState state = ConnectionState.QB_RTC_CONNECTION_NEW;
    // The opponent's offer, once it has come.
    public SessionDescription remoteOffer;
    // OFFER or ANSWER once started.
    public SessionDescription.Type started;
    public final OfferTimer offerTimer = new OfferTimer(() -> setState(ConnectionState.QB_RTC_CONNECTION_CLOSED));

    public PeerConnectionWrapper(Integer opponentId) {
        this.opponentId = opponentId;
    }

    public synchronized ConnectionState getState() {
        return state;
    }

    public synchronized void setState(ConnectionState state) {
        this.state = state;
    }

    public boolean isClosed() {
        return getState() == ConnectionState.QB_RTC_CONNECTION_CLOSED;
    }

    public void startOffer() {
        start(SessionDescription.Type.OFFER);
    }

    public void startAnswer() {
        start(SessionDescription.Type.ANSWER);
    }

    private synchronized void start(SessionDescription.Type type) {
        started = type;
        state = ConnectionState.QB_RTC_CONNECTION_CONNECTING;
    }

    public static class OfferTimer {
        public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        public final Runnable task;
        public ScheduledFuture<?> future;

        public OfferTimer(Runnable task) {
            this.task = task;
        }
    }
}
