// Stand-in for WebRTC's EglBase: an object handing out a context token; no EGL is set up.
package org.webrtc;

public interface EglBase {
    Context getEglBaseContext();

    interface Context {
    }

    static EglBase create() {
        Context context = new Context() {
        };
        return () -> context;
    }
}
