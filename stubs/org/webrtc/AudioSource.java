// Stand-in for WebRTC's AudioSource: holds the constraints it was made with; no microphone is opened.
package org.webrtc;

public class AudioSource {
    public final MediaConstraints constraints;

    public AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }
}
