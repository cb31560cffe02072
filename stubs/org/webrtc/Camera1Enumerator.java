// Stand-in for WebRTC's Camera1Enumerator: lists one front camera (a test may add a back one) and makes
// CameraCapturers for them.
package org.webrtc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Camera1Enumerator implements CameraEnumerator {
    public static final String FRONT_CAMERA = "front";
    public static final String BACK_CAMERA = "back";
    /** The device's cameras; tests may add BACK_CAMERA (and remove it afterwards). */
    public static final List<String> cameras = new ArrayList<>(Arrays.asList(FRONT_CAMERA));

    /**
     * captureToTexture is ignored here, and no frames are produced either way.
     */
    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        return cameras.toArray(new String[0]);
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return FRONT_CAMERA.equals(deviceName);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return cameras.contains(deviceName) ? new CameraCapturer(deviceName, eventsHandler) : null;
    }
}
