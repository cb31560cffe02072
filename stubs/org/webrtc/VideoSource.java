// Stand-in for WebRTC's VideoSource: no frames flow, so its capturer observer has nothing to do.
package org.webrtc;

public class VideoSource {

    public CapturerObserver getCapturerObserver() {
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
