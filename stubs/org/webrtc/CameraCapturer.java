// Stand-in for WebRTC's camera capturer: no camera is opened; it refuses to start before initialize,
// records start/stop and the requested format, tells its observer, and posts camera events to the main looper.
package org.webrtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class CameraCapturer implements CameraVideoCapturer {
    public String deviceName;
    public final CameraEventsHandler eventsHandler;
    public CapturerObserver observer;
    public boolean capturing;
    public boolean disposed;
    public int width, height, framerate;

    public CameraCapturer(String deviceName, CameraEventsHandler eventsHandler) {
        this.deviceName = deviceName;
        this.eventsHandler = eventsHandler;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver observer) {
        this.observer = observer;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        if (observer == null) {
            throw new IllegalStateException("startCapture before initialize");
        }
        changeCaptureFormat(width, height, framerate);
        capturing = true;
        observer.onCapturerStarted(true);
        if (eventsHandler != null) {
            post(() -> {
                eventsHandler.onCameraOpening(deviceName);
                // Both events fire right after a start, though no camera was opened and no frame
                // exists.
                eventsHandler.onFirstFrameAvailable();
            });
        }
    }

    @Override
    public void stopCapture() {
        capturing = false;
        if (observer != null) {
            observer.onCapturerStopped();
        }
        if (eventsHandler != null) {
            post(eventsHandler::onCameraClosed);
        }
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        // This only records the values, whereas WebRTC's CameraCapturer restarts a running capture
        // with the new format.
        this.width = width;
        this.height = height;
        this.framerate = framerate;
    }

    @Override
    public void dispose() {
        // This only sets the flag, whereas WebRTC's CameraCapturer also stops a running capture
        // when disposed.
        disposed = true;
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    /** Goes over to the next of the enumerator's cameras and reports whether it faces front; with one camera, an error. */
    @Override
    public void switchCamera(CameraSwitchHandler handler) {
        List<String> cameras = Camera1Enumerator.cameras;
        if (cameras.size() < 2) {
            if (handler != null) {
                post(() -> handler.onCameraSwitchError("No camera to switch to."));
            }
            return;
        }
        deviceName = cameras.get((cameras.indexOf(deviceName) + 1) % cameras.size());
        boolean front = Camera1Enumerator.FRONT_CAMERA.equals(deviceName);
        if (handler != null) {
            post(() -> handler.onCameraSwitchDone(front));
        }
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
