// Stand-in for WebRTC's VideoSource: no frames flow, so its capturer observer has nothing to do; it remembers whether it was disposed.
package org.webrtc;

public class VideoSource {
    public boolean disposed;

    public void dispose() {
        disposed = true;
    }

    public CapturerObserver getCapturerObserver() {
        // Each call makes a new observer here; WebRTC returns one shared observer.
        return new CapturerObserver() {
            @Override
            public void onCapturerStarted(boolean success) {
            }

            @Override
            public void onCapturerStopped() {
            }
        };
    }
}
