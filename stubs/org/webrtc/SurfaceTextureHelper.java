// Stand-in for WebRTC's SurfaceTextureHelper: remembers its thread name and EGL context; no texture is made.
package org.webrtc;

public class SurfaceTextureHelper {
    public final String threadName;
    public final EglBase.Context sharedContext;

    private SurfaceTextureHelper(String threadName, EglBase.Context sharedContext) {
        this.threadName = threadName;
        this.sharedContext = sharedContext;
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName, sharedContext);
    }
}
