/*
 * A Runnable that asks a CameraCapturer's wrapped capturer to switch cameras. It passes the
 * caller's switch handler inside a CameraSwitchCallback bound to that same CameraCapturer, and it
 * does nothing when no capturer is held.
 */
package app.call;

import org.webrtc.CameraVideoCapturer;

public class SwitchCameraTask implements Runnable {

    public final CameraVideoCapturer.CameraSwitchHandler switchHandler;
    public final CameraCapturer cameraCapturer;

    public SwitchCameraTask(CameraCapturer cameraCapturer, CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler) {
        this.cameraCapturer = cameraCapturer;
        this.switchHandler = cameraSwitchHandler;
    }

    @Override
    public void run() {
        // With a null capturer the switch is skipped and the handler is never called; otherwise
        // the held capturer must be a CameraVideoCapturer or the cast fails.
        if (cameraCapturer.capturer != null) {
            CameraCapturer.logger.a("d0", "Switch camera");
            ((CameraVideoCapturer) cameraCapturer.capturer)
                    .switchCamera(cameraCapturer.new CameraSwitchCallback(switchHandler));
        }
    }
}
