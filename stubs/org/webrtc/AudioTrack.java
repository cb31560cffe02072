// Stand-in for WebRTC's AudioTrack: a named track; no audio flows.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {

    public AudioTrack(String id) {
        super(id);
    }
}
