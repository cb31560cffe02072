/*
 * Receives WebRTC camera capturer events for a CallScreen. Only a camera freeze is acted on, by
 * calling the screen's handleCameraFreeze without passing the description. Opening, errors,
 * disconnection, closing and the first frame are all ignored.
 */
package app.activity;

import com.brileren.strangerscall.videochatrandom.activities.CallScreen;

import org.webrtc.CameraVideoCapturer;

public class CameraEventsListener implements CameraVideoCapturer.CameraEventsHandler {
    public final CallScreen screen;

    public CameraEventsListener(final CallScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onCameraFreezed(String errorDescription) {
        screen.handleCameraFreeze();
    }

    @Override
    public void onCameraOpening(String cameraName) {

    }

    @Override
    public void onCameraError(String errorDescription) {

    }

    @Override
    public void onCameraDisconnected() {

    }

    @Override
    public void onCameraClosed() {

    }

    @Override
    public void onFirstFrameAvailable() {

    }
}
