// Stand-in for WebRTC's SurfaceTextureHelper: remembers its thread name and EGL context and whether it was disposed; no texture is made.
package org.webrtc;

public class SurfaceTextureHelper {
    public final String threadName;
    public final EglBase.Context sharedContext;

    private SurfaceTextureHelper(String threadName, EglBase.Context sharedContext) {
        this.threadName = threadName;
        this.sharedContext = sharedContext;
    }

    public boolean disposed;

    public void dispose() {
        disposed = true;
    }

    /**
     * This stub always returns a helper; WebRTC's create starts a thread with this name and
     * returns null on failure.
     */
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName, sharedContext);
    }
}
