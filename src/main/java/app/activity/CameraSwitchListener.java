/*
 * Sets the local preview renderer's mirroring after a camera switch: it mirrors exactly when the
 * boolean passed to onCameraSwitchDone is true, and not otherwise. A switch error is ignored and
 * leaves the mirror setting as it was.
 */
package app.activity;

import com.brileren.strangerscall.videochatrandom.activities.CallActivity;

import org.webrtc.CameraVideoCapturer;

public class CameraSwitchListener implements CameraVideoCapturer.CameraSwitchHandler {

    public final CallActivity activity;

    public CameraSwitchListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraSwitchDone(boolean currentActiveCamera) {
        if (currentActiveCamera) {
            activity.localRenderer.setMirror(true);
        } else {
            activity.localRenderer.setMirror(false);
        }
    }

    @Override
    public void onCameraSwitchError(String errorDescription) {
    }
}
