/*
 * SurfaceViewRenderer base that initializes itself lazily when its surface is created, using the
 * EglBase returned by e0.k(context).f(). It casts itself to QBRTCSurfaceView, so every subclass
 * must be that view or the cast throws. If no EglBase is available yet, c stays false and
 * initialization is tried again on the next surfaceCreated.
 */
package d.i.f.a.h1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.quickblox.videochat.webrtc.view.QBRTCSurfaceView;

import app.call.e0;

import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;

public abstract class a_2 extends SurfaceViewRenderer {
    // Set once the renderer has been initialized with the shared EGL context.
    public boolean c;

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        QBRTCSurfaceView view = (QBRTCSurfaceView) this;
        if (!view.c) {
            EglBase base = e0.k(view.getContext()).f();
            if (base != null) {
                view.d_4.a(QBRTCSurfaceView.e, "init with context" + base);
                view.init(base.getEglBaseContext(), null);
                view.c = true;
            }
        }
    }
}
