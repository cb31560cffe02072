// Stand-in for WebRTC's PeerConnection: no network. Offers/answers are SDP-like text listing the
// connection's streams and tracks; once both descriptions are set it reports a loopback ICE candidate,
// CONNECTED and a remote stream with one video track. Callbacks are posted to the main looper.
package org.webrtc;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {
    private static int lastId;

    public final int id = ++lastId;
    public final Observer observer;
    public final List<MediaStream> localStreams = new ArrayList<>();
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;

    public PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.observer = observer;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // The constraints are ignored, and the text has only session lines and one m= and msid
        // line per local track, without WebRTC's codec and ICE lines.
        SessionDescription offer = describe(SessionDescription.Type.OFFER);
        post(() -> sdpObserver.onCreateSuccess(offer));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            post(() -> sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription with an offer."));
            return;
        }
        SessionDescription answer = describe(SessionDescription.Type.ANSWER);
        post(() -> sdpObserver.onCreateSuccess(answer));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        // Any description is taken without parsing, where WebRTC reports onSetFailure for SDP it
        // can't read.
        localDescription = description;
        post(sdpObserver::onSetSuccess);
        connectIfReady();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        remoteDescription = description;
        post(sdpObserver::onSetSuccess);
        connectIfReady();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        // Candidates are only stored here and never change the connection.
        return remoteCandidates.add(candidate);
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public void close() {
        // This only marks the state, with no callback, and it also stops a connect still queued on
        // the main looper from reporting.
        iceConnectionState = IceConnectionState.CLOSED;
    }

    private SessionDescription describe(SessionDescription.Type type) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(id).append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (MediaStream stream : localStreams) {
            for (AudioTrack track : stream.audioTracks) {
                sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=msid:").append(stream.id).append(' ').append(track.id()).append("\r\n");
            }
            for (VideoTrack track : stream.videoTracks) {
                sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=msid:").append(stream.id).append(' ').append(track.id()).append("\r\n");
            }
        }
        return new SessionDescription(type, sdp.toString());
    }

    private void connectIfReady() {
        if (localDescription == null || remoteDescription == null || iceConnectionState != IceConnectionState.NEW) {
            return;
        }
        // The connection counts as made as soon as both descriptions are set, with no ICE checks;
        // for example, connection id 3 reports port 50003 and stream remote3.
        iceConnectionState = IceConnectionState.CONNECTED;
        IceCandidate candidate = new IceCandidate("0", 0, "candidate:" + id + " 1 udp 2122260223 127.0.0.1 " + (50000 + id) + " typ host");
        MediaStream remote = new MediaStream("remote" + id);
        remote.addTrack(new VideoTrack("remote-video" + id));
        post(() -> {
            if (iceConnectionState == IceConnectionState.CONNECTED) {
                observer.onIceCandidate(candidate);
                observer.onIceConnectionChange(IceConnectionState.CONNECTED);
                observer.onAddStream(remote);
            }
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public enum TcpCandidatePolicy { DISABLED }

    public enum BundlePolicy { MAXBUNDLE }

    public enum RtcpMuxPolicy { REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_CONTINUALLY }

    public enum KeyType { ECDSA }

    public enum IceConnectionState { NEW, CONNECTED, CLOSED }

    public enum SignalingState { }

    public enum IceGatheringState { }

    /** No network here: the server's address and credentials are not kept. */
    public static class IceServer {
        public static Builder builder(String uri) {
            return new Builder();
        }

        public static class Builder {
            public Builder setUsername(String username) {
                return this;
            }

            public Builder setPassword(String password) {
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer();
            }
        }
    }

    public static class RTCConfiguration {
        public TcpCandidatePolicy tcpCandidatePolicy;
        public BundlePolicy bundlePolicy;
        public RtcpMuxPolicy rtcpMuxPolicy;
        public ContinualGatheringPolicy continualGatheringPolicy;
        public KeyType keyType;

        /**
         * The ICE servers are ignored.
         */
        public RTCConfiguration(List<IceServer> iceServers) {
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }
}
