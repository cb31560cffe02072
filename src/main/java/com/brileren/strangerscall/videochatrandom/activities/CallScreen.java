/*
 * Activity for one RTC session, taken from CallSessionManager.currentSession. onCreate wires the
 * session's state and connection adapters and starts the front camera. It starts the session
 * itself only for an outgoing call that is still new. The rest is left to a task posted on the
 * main looper. State changes become status texts through showStatus, and a closed session finishes
 * the screen. Hang-up and back both go through hangUp, and onDestroy releases the camera.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brileren.strangerscall.videochatrandom.R;
import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import app.activity.CameraEventsListener;
import app.activity.ConnectionEventAdapter;
import app.activity.ConnectionStateAdapter;
import app.activity.NotificationToggleTask;
import app.activity.SessionCheckRunnable;
import app.activity.UsersLoadCallback;
import app.call.i_2;
import app.db.UsersDbManager;
import app.support.CallSessionManager;
import app.support.StatusStringMap;

import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Call screen of a chat-service call (SearchScreen's path). It opens for the current session:
 * starts it when this user calls ("conversation_reason" false), accepts it when the call comes in,
 * or carries on with one already going. The session's status shows in the notification view with
 * StatusStringMap's texts; the opponent is loaded into the users table; hang-up or back ends the
 * call.
 */
public class CallScreen extends AppCompatActivity {

    // Statuses, the keys of StatusStringMap.
    public static final int STATUS_PENDING = 3;
    public static final int STATUS_CONNECTED = 6;
    public static final int STATUS_CLOSED = 8;
    public static final int STATUS_HANG_UP = 13;

    /**
     * Set from CallSessionManager.currentSession in onCreate; when that is null, the screen
     * finishes at once.
     */
    public i_2 session;
    /**
     * Read from the conversation_reason extra; when false, this screen starts the session itself.
     */
    public boolean incoming;
    public View notificationView;
    public TextView partnerNameView;
    public UsersDbManager usersDbManager;
    public CameraVideoCapturer cameraCapturer;
    /**
     * Called with the opponent's loaded users; onCreate registers showPartner here.
     */
    public List<UsersLoadedListener> usersLoadedListeners = new ArrayList<>();

    public interface UsersLoadedListener {
        void onUsersLoaded(ArrayList<QBUser> users);
    }

    /**
     * REORDER_TO_FRONT brings an open call screen forward instead of stacking a second one.
     * NEW_TASK is required when the caller is not an activity, such as the application context
     * CallSessionManager passes.
     */
    public static void start(Context context, boolean isIncoming) {
        Intent intent = new Intent(context, CallScreen.class);
        intent.putExtra("conversation_reason", isIncoming);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_screen);
        notificationView = findViewById(R.id.notification);
        ((ViewGroup) notificationView.getParent()).removeView(notificationView);
        partnerNameView = findViewById(R.id.partner_name);
        // start never puts a partner_name extra, so for screens opened that way this text stays
        // empty until showPartner fills it.
        partnerNameView.setText(getIntent().getStringExtra("partner_name"));
        findViewById(R.id.hang_up).setOnClickListener(v -> hangUp());
        usersDbManager = new UsersDbManager(getApplicationContext());
        // Registered first, so a loaded opponent's name can fill an empty name field.
        usersLoadedListeners.add(this::showPartner);

        incoming = getIntent().getBooleanExtra("conversation_reason", false);
        // Without a current session there is nothing to show, so the screen closes and skips the
        // rest of set-up.
        session = CallSessionManager.currentSession;
        if (session == null) {
            finish();
            return;
        }
        // Both adapters wrap this screen and are added before start is called below, so they are
        // in place for the session's first events.
        session.addSessionCallbacksListener(new ConnectionStateAdapter(this));
        session.addConnectionCallbacksListener(new ConnectionEventAdapter(this));
        // Pending is shown until the session reports a state.
        showStatus(STATUS_PENDING);
        // The local front camera, picked and started as CallActivity does; its events (a freeze) reach the screen.
        Camera1Enumerator enumerator = new Camera1Enumerator(false);
        // Only the first front-facing camera is taken. With none, cameraCapturer stays null and no
        // local capture starts.
        for (String deviceName : enumerator.getDeviceNames()) {
            if (cameraCapturer == null && enumerator.isFrontFacing(deviceName)) {
                cameraCapturer = enumerator.createCapturer(deviceName, new CameraEventsListener(this));
            }
        }
        if (cameraCapturer != null) {
            // PeerConnectionFactory has to be initialized before a factory is built; the video
            // source is created with isScreencast false.
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(this).createInitializationOptions());
            VideoSource videoSource = PeerConnectionFactory.builder().createPeerConnectionFactory().createVideoSource(false);
            // Frames are delivered on a SurfaceTextureHelper thread named CaptureThread into the
            // video source's capturer observer.
            cameraCapturer.initialize(SurfaceTextureHelper.create("CaptureThread", EglBase.create().getEglBaseContext()),
                    getApplicationContext(), videoSource.getCapturerObserver());
            // Capture is 640 by 480 at 30 frames per second.
            cameraCapturer.startCapture(640, 480, 30);
        }
        // Only an outgoing call still in the NEW state is started here. An incoming call, or a
        // session already past NEW, is left to the task posted next.
        if (!incoming && session.q() == i_2.k_2.QB_RTC_SESSION_NEW) {
            session.start(new HashMap<>());
        }
        // Posting to the main looper makes the check run after onCreate has returned and all
        // set-up above is done.
        new Handler(Looper.getMainLooper()).post(new SessionCheckRunnable(this));
    }

    /** The session was already going when the screen opened: show where it is. */
    public void handleExistingSession() {
        // Reuses the state mapping, so a session that is already active or closed is shown the
        // same way as one reported live.
        onSessionStateChanged(session.q());
    }

    /**
     * Active shows connected; closed shows hang-up and finishes. Any other state leaves the
     * display as it is.
     */
    public void onSessionStateChanged(i_2.k_2 state) {
        if (state == i_2.k_2.QB_RTC_SESSION_ACTIVE) {
            showStatus(STATUS_CONNECTED);
        } else if (state == i_2.k_2.QB_RTC_SESSION_CLOSED) {
            showStatus(STATUS_HANG_UP);
            finish();
        }
    }

    /** Shows the status text in the notification view; once connected the notice goes away. */
    public void showStatus(int status) {
        // Every status except connected asks for the notice to be shown; the text comes from
        // StatusStringMap by status key. For example, STATUS_PENDING (3) shows the notice with
        // statusMap.get(3). runOnUiThread lets session callbacks call this from any thread.
        runOnUiThread(new NotificationToggleTask(this, status != STATUS_CONNECTED, StatusStringMap.statusMap.get(status)));
    }

    public void handleCameraFreeze() {
        // A camera freeze always asks for the notice to be shown, whatever the call status.
        runOnUiThread(new NotificationToggleTask(this, true, R.string.call_screen_camera_frozen));
    }

    /** Loads the opponent's user into the users table; the listeners are told. */
    public void loadOpponent(Integer userId) {
        // Asks QBUsers for one id with a default paged request; UsersLoadCallback receives the
        // result asynchronously.
        QBUsers.getUsersByIDs(Collections.singletonList(userId), new QBPagedRequestBuilder()).performAsync(new UsersLoadCallback(this));
    }

    /** An incoming call has no partner name: the loaded opponent's name is shown. */
    public void showPartner(ArrayList<QBUser> users) {
        // A name already set from the intent is kept, and an empty result changes nothing.
        if (!users.isEmpty() && TextUtils.isEmpty(partnerNameView.getText())) {
            partnerNameView.setText(users.get(0).getFullName());
        }
    }

    public void hangUp() {
        // An open session is hung up, and the screen waits for the closed state to finish it
        // through onSessionStateChanged. With no session, or an already closed one, the screen
        // finishes at once.
        if (session != null && session.q() != i_2.k_2.QB_RTC_SESSION_CLOSED) {
            session.hangUp(new HashMap<>());
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Capture is stopped before dispose. If stopCapture is interrupted, the trace is printed
        // and dispose still runs.
        if (cameraCapturer != null) {
            try {
                cameraCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            cameraCapturer.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not just finish the screen: it goes through hangUp, so an open call is hung up
        // first.
        hangUp();
    }
}
