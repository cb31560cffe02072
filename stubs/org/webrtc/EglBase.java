// Stand-in for WebRTC's EglBase: an object handing out a context token; no EGL is set up, so release has nothing to free.
package org.webrtc;

public interface EglBase {
    Context getEglBaseContext();

    void release();

    interface Context {
    }

    static EglBase create() {
        Context context = new Context() {
        };
        return new EglBase() {
            @Override
            public Context getEglBaseContext() {
                return context;
            }

            // Release does nothing, because no EGL context was ever made, unlike WebRTC, which
            // frees it.
            @Override
            public void release() {
            }
        };
    }
}
