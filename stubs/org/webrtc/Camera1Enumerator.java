// Stand-in for WebRTC's Camera1Enumerator: lists one front camera and makes CameraCapturers for it.
package org.webrtc;

public class Camera1Enumerator implements CameraEnumerator {
    public static final String FRONT_CAMERA = "front";

    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        return new String[]{FRONT_CAMERA};
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return FRONT_CAMERA.equals(deviceName);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return isFrontFacing(deviceName) ? new CameraCapturer(deviceName, eventsHandler) : null;
    }
}
