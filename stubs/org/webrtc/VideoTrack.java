// Stand-in for WebRTC's VideoTrack: a named track; no frames flow, so added sinks get nothing.
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {

    public VideoTrack(String id) {
        super(id);
    }

    /**
     * No null check here; WebRTC throws on a null sink.
     */
    public void addSink(VideoSink sink) {
    }
}
