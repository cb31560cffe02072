// Stand-in for QuickBlox's video-capturer interface: WebRTC's VideoCapturer under the SDK's name.
package app.call;

import org.webrtc.VideoCapturer;

public interface CaptureController extends VideoCapturer {
}
