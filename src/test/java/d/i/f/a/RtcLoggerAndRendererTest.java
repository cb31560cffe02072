/*
 * Robolectric tests of two parts of the video call. The first is the shared a_2 logger, whose
 * output is read back from ShadowLog under the tag log.a plus a sub-tag. The second is
 * QBRTCSurfaceView's setup against the EGL context reached through e0.k(context). Both tests
 * depend on static values, f0.d and a_2.c, which reset() restores after every test.
 */
package d.i.f.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import app.call.e0;
import app.call.f0;

import com.quickblox.videochat.webrtc.view.QBRTCSurfaceView;

import d.i.f.a.g1.a_2;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RtcLoggerAndRendererTest {

    @After
    public void reset() {
        // These static values outlive a test, so they are reset after each one to keep the next
        // test's logging as it expects.
        f0.d = false;
        a_2.c.clear();
    }

    @Test
    public void loggerWritesOnlyWhileDebugIsOnAndTheSubTagIsNotMuted() {
        a_2 log = a_2.c("RTCClient");
        // Any argument returns the same logger instance.
        assertSame(log, a_2.c("Other"));
        // Written while f0.d is still false, so it must not appear in the log.
        log.a("s", "off");
        f0.d = true;
        log.a("s", "debug");
        log.b("s", "error");
        log.d("s", "warn");
        // Adding "s" to a_2.c mutes that sub-tag, so the next write must be dropped.
        a_2.c.add("s");
        log.a("s", "muted");
        // Only the three writes made while f0.d was true and "s" unmuted reach the tag log.a +
        // ".s", each at its method's level: a at DEBUG, b at ERROR, d at WARN.
        assertEquals(Arrays.asList(Log.DEBUG + "debug", Log.ERROR + "error", Log.WARN + "warn"),
                ShadowLog.getLogsForTag(log.a + ".s").stream().map(item -> item.type + item.msg).collect(Collectors.toList()));
    }

    @Test
    public void surfaceViewInitialisesOnceWithTheSharedEglContext() {
        Context context = RuntimeEnvironment.getApplication();
        QBRTCSurfaceView view = new QBRTCSurfaceView(context, null);
        // Creating the surface must take the context from e0.k(context) rather than a new one, as
        // assertSame checks.
        view.surfaceCreated(view.getHolder());
        assertTrue(view.c);
        assertSame(e0.k(context).f().getEglBaseContext(), view.eglContext);

        // After release, a second surfaceCreated must leave initialized false rather than set the
        // view up again.
        view.release();
        view.surfaceCreated(view.getHolder());
        assertFalse(view.initialized);
    }
}
