// Stand-in for WebRTC's VideoSource: its capturer observer records whether a capturer is feeding it.
package org.webrtc;

public class VideoSource {
    public final boolean isScreencast;
    public boolean capturing;

    public VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    public CapturerObserver getCapturerObserver() {
        return new CapturerObserver() {
            @Override
            public void onCapturerStarted(boolean success) {
                capturing = success;
            }

            @Override
            public void onCapturerStopped() {
                capturing = false;
            }
        };
    }
}
