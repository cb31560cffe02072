/*
 * Abstract base for WebRTC peer connection observers. It gives empty bodies to eight callbacks, so
 * subclasses override only the ones they need, and it builds a log tag. Observer methods not
 * listed here stay abstract for subclasses.
 */
package app.support;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;

public abstract class PeerObserver implements PeerConnection.Observer {

    public String logTag;

    public PeerObserver(String logTag) {
        // The tag joins the runtime subclass's canonical name and the argument with a space, e.g.
        // "com.x.CallObserver local". An anonymous subclass has a null canonical name, so its tag
        // starts with "null".
        this.logTag = getClass().getCanonicalName();

        StringBuilder builder = new StringBuilder();
        String tag = this.logTag;
        builder.append(tag).append(" ").append(logTag);
        tag = builder.toString();
        this.logTag = tag;
    }

    @Override public void onSignalingChange(PeerConnection.SignalingState signalingState) {
    }

    @Override public void onIceConnectionReceivingChange(boolean b) {
    }

    @Override public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
    }

    @Override public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
    }

    @Override public void onRemoveStream(MediaStream mediaStream) {
    }

    @Override public void onDataChannel(DataChannel dataChannel) {
    }

    @Override public void onRenegotiationNeeded() {
    }

    @Override public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
    }

}
