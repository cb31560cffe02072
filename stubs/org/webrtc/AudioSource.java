// Stand-in for WebRTC's AudioSource: no microphone is opened; it remembers whether it was disposed.
package org.webrtc;

public class AudioSource {
    public boolean disposed;

    public void dispose() {
        // This only sets the flag, whereas WebRTC frees the native audio source here.
        disposed = true;
    }
}
