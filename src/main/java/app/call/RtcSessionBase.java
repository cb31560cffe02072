/*
 * Holds shared state for an RTC session: the application context, a session logger, a
 * single-thread scheduled executor created at construction, and an EGL base made on first request.
 */
package app.call;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.i.f.a.g1.a_2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;

import rtc.egl.EglFactory;

public abstract class RtcSessionBase {

    public static final String TAG = "h";
    public static final a_2 LOG = a_2.c(RtcSessionBase.class.getSimpleName());
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public Context appContext;
    public CameraVideoCapturer.CameraEventsHandler cameraEventsHandler;
    public EglBase eglBase;
    public SessionConfig config;
    public Executor executor;
    public Flags flags = new Flags();

    public SessionLogger sessionLog;

    /**
     * A null context fails fast, and the application context is kept rather than the one passed
     * in.
     */
    public RtcSessionBase(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        this.appContext = context.getApplicationContext();

        LOG.a("", "init Task Executor");
        sessionLog = new SessionLogger(getClass());
        sessionLog.init();
        // The field is typed Executor, though a scheduled single-thread executor backs it.
        executor = Executors.newSingleThreadScheduledExecutor();
    }


    /**
     * Synchronized so concurrent first calls create only one EglBase; later calls return the
     * cached one.
     */
    public synchronized EglBase getEglBase() {
        if (eglBase == null) {
            eglBase = EglFactory.createEglBase();
        }
        return eglBase;
    }

    public static class Flags {
        public boolean active = true;
    }
}
