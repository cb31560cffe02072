// Stand-in for QuickBlox's camera capturer: a BaseVideoCapturer over a WebRTC camera capturer, whose
// switch callback hands the result on to the caller's handler.
package app.call;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.VideoCapturer;

public class CameraCapturer extends BaseVideoCapturer {

    public CameraCapturer(VideoCapturer capturer) {
        this.capturer = capturer;
    }

    public class CameraSwitchCallback implements CameraVideoCapturer.CameraSwitchHandler {
        public final CameraVideoCapturer.CameraSwitchHandler handler;

        public CameraSwitchCallback(CameraVideoCapturer.CameraSwitchHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onCameraSwitchDone(boolean isFrontCamera) {
            logger.a("d0", "Camera switched, front: " + isFrontCamera);
            if (handler != null) {
                handler.onCameraSwitchDone(isFrontCamera);
            }
        }

        @Override
        public void onCameraSwitchError(String errorDescription) {
            logger.a("d0", "Camera switch failed: " + errorDescription);
            if (handler != null) {
                handler.onCameraSwitchError(errorDescription);
            }
        }
    }
}
