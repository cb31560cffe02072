// Stand-in for WebRTC's AudioTrack: a named track over an AudioSource; no audio flows.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    public final AudioSource source;

    public AudioTrack(String id, AudioSource source) {
        super(id);
        this.source = source;
    }
}
