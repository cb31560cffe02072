// Stand-in for WebRTC's MediaStreamTrack: a named track; no device, so enabling has no effect.
package org.webrtc;

public class MediaStreamTrack {
    private final String id;

    public MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public boolean setEnabled(boolean enable) {
        // This always returns true, and the enabled state is not kept, unlike WebRTC.
        return true;
    }
}
