/*
 * The constructor stores only the track. The flag argument is ignored, and the sink b starts out
 * null.
 */
package d.i.f.a.h1;

import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

/**
 * Holds a video track and its sink.
 */
public class b_2 {
    public VideoSink b;
    public VideoTrack a;

    public b_2(VideoTrack track, boolean flag) {
        this.a = track;
    }
}
