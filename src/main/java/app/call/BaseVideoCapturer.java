/*
 * Wraps a WebRTC VideoCapturer kept in the public capturer field, which this class never assigns,
 * so it must be set before any capture call or those calls throw. Lifecycle calls go straight to
 * that capturer, and start and stop are logged first. Format changes are handed to a SessionLogger
 * queue that is created and started in the constructor, and applyCaptureFormat performs them.
 */
package app.call;

import android.content.Context;

import d.i.f.a.g1.a_2;

import org.webrtc.CapturerObserver;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;

public abstract class BaseVideoCapturer implements CaptureController {

    public static final a_2 logger = a_2.c(
            BaseVideoCapturer.class.getSimpleName());

    public VideoCapturer capturer;

    public SessionLogger queue;

    public BaseVideoCapturer() {
        // The queue is built with the runtime subclass, not BaseVideoCapturer, and is started
        // before any format change can be posted.
        this.queue = new SessionLogger(this.getClass());
        queue.start();
    }

    public final void applyCaptureFormat(int width, int height, int framerate) {
        logger.a("b0", "changeCaptureFormat: " + width + "x" + height + "@" + framerate);
        this.capturer.changeCaptureFormat(width, height, framerate);
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        // Posts the change to the queue instead of calling the capturer here, so it reaches the
        // capturer only when the queue runs applyCaptureFormat.
        queue.execute(() -> applyCaptureFormat(width, height, framerate));
    }

    @Override
    public void dispose() {
        capturer.dispose();
    }

    @Override
    public void initialize(SurfaceTextureHelper helper, Context context,
            CapturerObserver observer) {
        capturer.initialize(helper, context, observer);
    }

    @Override
    public boolean isScreencast() {
        return capturer.isScreencast();
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        logger.a("b0", "startCapture: " + width + "x" + height + "@" + framerate);
        capturer.startCapture(width, height, framerate);
    }

    @Override
    public void stopCapture() throws InterruptedException {
        logger.a("b0", "stopCapture: ");
        capturer.stopCapture();
    }
}
