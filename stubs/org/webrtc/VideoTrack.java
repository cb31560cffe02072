// Stand-in for WebRTC's VideoTrack: a named track that keeps the sinks added to it; no frames flow.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack extends MediaStreamTrack {
    public final VideoSource source;
    public final List<VideoSink> sinks = new ArrayList<>();

    public VideoTrack(String id, VideoSource source) {
        super(id);
        this.source = source;
    }

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }
}
