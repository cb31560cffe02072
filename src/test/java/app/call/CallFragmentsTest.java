/*
 * Exercises several call-layer pieces under Robolectric by building each object directly and
 * reading its fields afterwards. The pieces are an XML round trip of user info, the task that
 * starts a call session's peer connections, the capturer wrapper with its serial queue, the
 * camera-switch task, and the session base's EglBase. The connection test sets the shared
 * sessionUser before building a session and clears it in finally, so the value cannot leak into
 * later tests even when an assertion fails.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Xml;

import com.quickblox.users.model.QBUser;

import d.i.a.b.s;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.SessionDescription;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class CallFragmentsTest {

    @Test
    public void userInfoTurnsIntoXmlAndBack() throws Exception {
        // A LinkedHashMap keeps insertion order, and the expected string below depends on it: name
        // first, then age.
        Map<String, String> info = new LinkedHashMap<>();
        // The ampersand tests escaping: it must appear as &amp; in the XML text and come back as a
        // plain & after parsing.
        info.put("name", "Ann & Bo");
        info.put("age", "30");
        UserInfoXmlProvider provider = new UserInfoXmlProvider();
        String xml = provider.a(info).toString();
        assertEquals("<userInfo><name>Ann &amp; Bo</name><age>30</age></userInfo>", xml);

        // An element without text is skipped; a repeated name keeps its last value; the parser stays on the end tag.
        XmlPullParser parser = Xml.newPullParser();
        // The replace adds an empty note element, a second age and an opponentsIDs element before
        // the closing tag, so one parse covers a skip, an overwrite and a new key.
        parser.setInput(new StringReader(xml.replace("</userInfo>", "<note/><age>31</age><opponentsIDs>2</opponentsIDs></userInfo>")));
        // One next() moves the parser from the document start onto the userInfo start tag before
        // the parse call gets it.
        parser.next();
        // Updating the same map gives the expected result: age becomes 31 and opponentsIDs joins
        // with the value 2.
        info.put("age", "31");
        info.put("opponentsIDs", "2");
        // The parse runs on another thread with a five-second limit, so a parse that never reaches
        // the end tag fails with a timeout instead of hanging the test run.
        assertEquals(info, CompletableFuture.supplyAsync(() -> provider.b(parser)).get(5, TimeUnit.SECONDS));
        assertEquals("userInfo", parser.getName());
    }

    @Test
    public void connectPendingTaskStartsEachNewConnection() {
        s.sessionUser = new QBUser(5);
        try {
            // Local user 5 takes part with 2, 8 and 9, and the session also holds a connection for
            // 3; the checks below cover each way a connection can start.
            CallSession session = new CallSession(new r0(3, Arrays.asList(5, 2, 8, 9), s0.QB_CONFERENCE_TYPE_VIDEO));
            // Only connection 8 gets a remote offer beforehand, which is what separates it from 9
            // below.
            session.peerConnections.get(8).remoteOffer = new SessionDescription(SessionDescription.Type.OFFER, "v=0");
            Map<String, String> extras = Collections.singletonMap("room", "r1");
            // run() is called on the test thread, so all its effects can be checked straight after
            // it returns.
            new ConnectPendingTask(session, extras).run();

            // The extras map is kept as the same object, not a copy.
            assertSame(extras, session.description.userInfo);
            assertEquals(SessionStates.SessionState.QB_RTC_SESSION_CONNECTING, session.getState());
            assertEquals(SessionDescription.Type.ANSWER, session.peerConnections.get(3).started);
            assertEquals(SessionDescription.Type.OFFER, session.peerConnections.get(2).started);
            assertEquals(SessionDescription.Type.ANSWER, session.peerConnections.get(8).started);
            PeerConnectionWrapper waiting = session.peerConnections.get(9);
            assertNull(waiting.started);
            assertEquals(ConnectionState.QB_RTC_CONNECTION_PENDING, waiting.getState());
            // The remaining delay of the offer timer should match the configured wait; a delta of
            // one second allows for time passing between scheduling and this check.
            assertEquals(DebugConfig.waitOfferTimeout, waiting.offerTimer.future.getDelay(TimeUnit.SECONDS), 1);
            // Shutting the timer's executor down keeps the scheduled timeout from firing after the
            // test.
            waiting.offerTimer.executor.shutdownNow();

            CallSession destroyed = new CallSession(new r0(3, Arrays.asList(5), s0.QB_CONFERENCE_TYPE_VIDEO));
            // A session marked destroyed must be left untouched: no user info stored, state still
            // NEW, and no connection started.
            destroyed.destroyed = true;
            new ConnectPendingTask(destroyed, extras).run();
            assertNull(destroyed.description.userInfo);
            assertEquals(SessionStates.SessionState.QB_RTC_SESSION_NEW, destroyed.getState());
            assertNull(destroyed.peerConnections.get(3).started);
        } finally {
            s.sessionUser = null;
        }
    }

    @Test
    public void capturerDefersFormatChangesAndHandsOnTheRest() throws Exception {
        // The inner camera's capturing, width and disposed fields show which calls the wrapper has
        // passed on.
        org.webrtc.CameraCapturer camera = new org.webrtc.CameraCapturer("front", null);
        CameraCapturer capturer = new CameraCapturer(camera);
        // The latch holds the wrapper's queue with a first task, so nothing queued behind it can
        // run until countDown.
        CountDownLatch hold = new CountDownLatch(1);
        capturer.queue.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        // While the queue is held, the format change must wait, whereas initialize and
        // startCapture below reach the camera at once, hence width 320 first.
        capturer.changeCaptureFormat(640, 480, 30);
        capturer.initialize(null, null, new org.webrtc.VideoSource().getCapturerObserver());
        capturer.startCapture(320, 240, 15);
        assertTrue(camera.capturing);
        assertEquals(320, camera.width);

        hold.countDown();
        // Queuing a countDown behind everything else and waiting for it proves the queue has
        // drained, including the deferred format change that sets width to 640.
        CountDownLatch drained = new CountDownLatch(1);
        capturer.queue.execute(drained::countDown);
        assertTrue(drained.await(5, TimeUnit.SECONDS));
        assertEquals(640, camera.width);

        capturer.stopCapture();
        capturer.dispose();
        assertFalse(camera.capturing);
        assertTrue(camera.disposed);
    }

    @Test
    public void switchCameraTaskSwitchesOnlyWithACapturer() {
        List<String> results = new ArrayList<>();
        CameraVideoCapturer.CameraSwitchHandler handler = new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                results.add("done");
            }

            @Override
            public void onCameraSwitchError(String errorDescription) {
                results.add(errorDescription);
            }
        };
        // The first run has no inner capturer and must report the error text; the second, after
        // one is set, must add nothing through this handler.
        CameraCapturer capturer = new CameraCapturer(null);
        new SwitchCameraTask(capturer, handler).run();
        capturer.capturer = new org.webrtc.CameraCapturer("front", null);
        new SwitchCameraTask(capturer, handler).run();
        // Idling the main looper delivers callbacks posted there before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("No camera to switch to."), results);
    }

    @Test
    public void rtcSessionKeepsOneEglBaseAndNeedsAContext() {
        // A real application context from Robolectric, which the constructor requires.
        Context context = RuntimeEnvironment.getApplication();
        RtcSessionBase session = new RtcSessionBase(context) {
        };
        EglBase eglBase = session.getEglBase();
        assertNotNull(eglBase);
        // A second call must return the very same EglBase, so it is created once and reused.
        assertSame(eglBase, session.getEglBase());
        // A null context is refused at construction with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new RtcSessionBase(null) {
        });
    }
}
