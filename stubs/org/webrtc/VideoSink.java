// Stand-in for WebRTC's VideoSink: a target a VideoTrack can be attached to (no frames are delivered).
package org.webrtc;

/**
 * No onFrame method here, unlike WebRTC's VideoSink.
 */
public interface VideoSink {
}
