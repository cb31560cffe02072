/*
 * Runs real signaling through the Backend server between the app's CallActivity and a second
 * client, Bob, then checks the call's controls and how it ends. setUp starts Backend, grants
 * camera and microphone, and connects Bob. tearDown closes Bob, clears the shared CallManager,
 * removes any back camera a test added and stops Backend. Each test enters Alice, then reaches a
 * call in one of two ways: as caller, with an intent built as for a partner found in the queue, or
 * as callee, through the offer that SearchActivity forwards. Many steps wait on flags set from
 * socket threads rather than on the looper.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import static com.brileren.strangerscall.videochatrandom.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.brileren.strangerscall.videochatrandom.calling.CallManager;

import app.chat.core.base.ui.dialog.ReportDialog;
import backend.Backend;
import lib.engine.sdk.data.model.EnterResponse;

import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.webrtc.AudioSource;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraCapturer;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    Application app;
    SignalingPeer bob;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Granted before any CallActivity is built, because the call opens the camera and the
        // microphone.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        bob = new SignalingPeer("Bob");
    }

    @After
    public void tearDown() throws Exception {
        if (bob != null) {
            bob.close();
        }
        closeCallManager();
        // Only the callee test adds BACK_CAMERA. Removing it here gives later tests the same
        // camera list they started with.
        Camera1Enumerator.cameras.remove(Camera1Enumerator.BACK_CAMERA);
        Backend.stop();
    }

    /** The app's signaling client is one per process: tests close it so the next one starts clean. */
    static void closeCallManager() {
        if (CallManager.socket != null) {
            // Listeners are turned off before the socket is closed, so no handler runs after the
            // test ends. Both statics are then nulled for the next test.
            CallManager.socket.off();
            CallManager.socket.close();
        }
        CallManager.socket = null;
        CallManager.instance = null;
    }

    static void enter(String name) throws InterruptedException {
        // The success flag of the EnterResponse is only set once the server accepts the name, so
        // the helper blocks until then.
        EnterResponse entered = CallManager.getInstance().enter(name, RuntimeEnvironment.getApplication());
        waitFor(name + " entering", () -> entered.success);
    }

    /** CallActivity as CallResponseHandler opens it for a partner found in the queue. */
    CallActivity callAsCaller(SignalingPeer peer) throws Exception {
        Intent intent = new Intent(app, CallActivity.class).putExtra(CipherClient.init(), true)
                .putExtra(CipherClient.cuid(), peer.id).putExtra(CipherClient.cuname(), peer.name)
                .putExtra(CipherClient.cuimg(), "").putExtra(CipherClient.ivcall(), true);
        CallActivity call = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        // Bob answers only after the activity exists. Both sides must then report connected before
        // the test uses the call.
        peer.answerCall();
        waitFor("the call connecting", () -> call.connected && peer.connected);
        return call;
    }

    @Test
    public void callerAndCalleeExchangeSignalsThroughTheRelayAndConnect() throws Exception {
        enter("Alice");
        CallActivity call = callAsCaller(bob);

        assertEquals("Bob", call.callerName.getText().toString());
        // Once connected, every call control and the remote view are visible.
        for (View control : new View[] {call.timer, call.muteButton, call.switchCameraButton, call.cameraToggleButton,
                call.reportUserButton, call.remoteRenderer}) {
            assertEquals(View.VISIBLE, control.getVisibility());
        }
        // Bob sends one candidate, which the relay must deliver into Alice's peer connection,
        // where remoteCandidates counts it.
        bob.takeCandidate();
        waitFor("Bob's candidate", () -> call.peerConnection.remoteCandidates.size() == 1);

        // Kept in locals before hang-up so each can be checked for disposal after the activity has
        // torn the call down.
        PeerConnectionFactory factory = call.peerConnectionFactory;
        SurfaceTextureHelper helper = call.surfaceTextureHelper;
        VideoSource video = call.videoSource;
        AudioSource audio = call.audioSource;
        call.hangUpButton.performClick();
        // Bob receiving the CipherClient.rjc() event shows the hang-up reached the server before
        // finishing is checked.
        bob.next(CipherClient.rjc());
        assertTrue(call.isFinishing());
        assertTrue(factory.disposed && helper.disposed && video.disposed && audio.disposed);
        assertNull(call.eglBase);
    }

    @Test
    public void theCalleeAnswersTheOfferAndItsControlsWork() throws Exception {
        // Gives the switch button a back camera to switch to; tearDown removes it again.
        Camera1Enumerator.cameras.add(Camera1Enumerator.BACK_CAMERA);
        enter("Alice");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("self_username", "Alice")).setup().get();
        // Bob calls Alice by the user_id that entering stored in the default preferences.
        bob.call(PreferenceManager.getDefaultSharedPreferences(app).getInt("user_id", 0));
        Intent[] offer = new Intent[1];
        // The offer arrives on a socket thread and SearchActivity starts CallActivity from it. The
        // one-slot array lets the lambda hand that intent out.
        waitFor("the offer", () -> (offer[0] = shadowOf(search).getNextStartedActivity()) != null);
        CallActivity call = Robolectric.buildActivity(CallActivity.class, offer[0]).setup().get();
        // Bob waits for Alice's answer. The call counts as up only once both sides are connected
        // and Alice holds Bob's candidate.
        bob.takeAnswer();
        waitFor("the call connecting", () -> call.connected && bob.connected && call.peerConnection.remoteCandidates.size() == 1);
        assertEquals("Bob", call.callerName.getText().toString());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Mute turns the system microphone mute on, and a second tap turns it off.
        call.muteButton.performClick();
        assertTrue(audio.isMicrophoneMute());
        call.muteButton.performClick();
        assertFalse(audio.isMicrophoneMute());

        CameraCapturer camera = (CameraCapturer) call.videoCapturer;
        // The camera toggle stops and restarts capturing on the same capturer.
        call.cameraToggleButton.performClick();
        assertFalse(camera.capturing);
        call.cameraToggleButton.performClick();
        assertTrue(camera.capturing);

        // The switch moves to the back camera, so the local view stops mirroring; switching back
        // restores mirroring. idle runs the switch's posted result before each check.
        call.switchCameraButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(call.localRenderer.mirror);
        call.switchCameraButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(call.localRenderer.mirror);

        call.reportUserButton.performClick();
        // The first child of the report dialog's content view holds the reasons, and the child at
        // index 3 is the one the server records as VCall_HarrasNRepulsive.
        ViewGroup reasons = (ViewGroup) ((ViewGroup) ReportDialog.dialog.findViewById(android.R.id.content)).getChildAt(0);
        reasons.getChildAt(1 + 2).performClick();
        waitFor("the report", () -> Backend.reports.size() == 1);
        // The report carries Bob's call id as uuid. Reporting also ends the call, which Bob sees
        // as CipherClient.rjc().
        assertEquals(Map.of("uuid", bob.callId, "type", "VCall_HarrasNRepulsive"), Backend.reports.get(0));
        bob.next(CipherClient.rjc());
        assertTrue(call.isFinishing());

        // The next offer reaches the search screen again, not the ended call.
        bob.call(PreferenceManager.getDefaultSharedPreferences(app).getInt("user_id", 0));
        waitFor("the next offer", () -> (offer[0] = shadowOf(search).getNextStartedActivity()) != null);
    }

    @Test
    public void backAsksBeforeHangingUpAndThePeersHangUpOrAbsenceEndsTheCall() throws Exception {
        enter("Alice");
        CallActivity call = callAsCaller(bob);
        // Back first opens a confirm dialog, and its negative button keeps the call going.
        call.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(call.isFinishing());
        call.onBackPressed();
        // The positive button hangs up, and Bob receives the hang-up.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        bob.next(CipherClient.rjc());
        assertTrue(call.isFinishing());

        // A second call with the same Bob. This time Bob sends CipherClient.rjc() with Alice's id,
        // and Alice's activity finishes on its own.
        CallActivity second = callAsCaller(bob);
        bob.send(CipherClient.rjc(), PreferenceManager.getDefaultSharedPreferences(app).getInt("user_id", 0));
        waitFor("the call ending", second::isFinishing);

        // Once Bob is gone, the server holds only Alice. A call opened from the same intent to
        // Bob's id is refused, and the activity finishes.
        bob.close();
        waitFor("Bob leaving", () -> Backend.users.size() == 1);
        CallActivity third = Robolectric.buildActivity(CallActivity.class, second.getIntent()).setup().get();
        waitFor("the call being rejected", third::isFinishing);
    }
}
