/*
 * Runs a one-to-one WebRTC video call screen: it asks for camera and microphone access, starts
 * audio routing, builds the media stack and local tracks, then either sends a call request over
 * the signalling socket or answers an offer passed in the launching intent. Signalling messages
 * arrive through the CallListener callback handleSignal, which routes candidates, answers,
 * rejections and re-offer requests to the static helpers. Those helpers act on the activity's
 * public fields, so setupCall must run before createPeerConnection, which needs the factory, ICE
 * servers and local tracks it builds. Buttons toggle camera, microphone and camera facing, open a
 * report dialog or hang up, and endCall tears everything down and finishes the activity.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.JsonObject;
import com.ironsource.mediationsdk.IronSource;
import com.karumi.dexter.Dexter;
import com.brileren.strangerscall.videochatrandom.R;

import app.activity.AddRemoteSinkTask;
import app.activity.AnswerSdpObserver;
import app.activity.CameraSwitchListener;
import app.activity.OfferSdpObserver;
import app.activity.PermissionListener;
import app.activity.ReportCallHandler;
import app.chat.core.base.ui.dialog.ReportDialog;
import app.audio.AudioSwitch;
import app.audio.bluetooth.BluetoothHeadsetReceiver;
import app.audio.wired.WiredHeadsetReceiver;
import com.brileren.strangerscall.videochatrandom.calling.CallListener;
import com.brileren.strangerscall.videochatrandom.calling.CallManager;
import app.support.PeerObserver;
import app.support.SessionDescriptionObserver;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import net.idik.lib.cipher.so.CipherClient;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * All call state lives in public fields, which the static helpers below read and write through the
 * activity argument instead of this.
 */
public class CallActivity extends AppCompatActivity implements View.OnClickListener, CallListener {
    public String remoteName;
    public Chronometer timer;
    public String callId;
    public SurfaceViewRenderer localRenderer;
    public SurfaceViewRenderer remoteRenderer;
    public VideoTrack localVideoTrack;
    public EglBase eglBase;
    public List<PeerConnection.IceServer> iceServers;
    /**
     * Stays -1 until setupCall sets it; on the caller path a missing extra gives 0. ICE candidates
     * and hang-ups are sent to whatever value it holds then.
     */
    public int remoteUserId = -1;
    public TextView callerName;
    /**
     * Only set to true, when ICE first reports CONNECTED.
     */
    public boolean connected;
    public ImageView switchCameraButton;
    public ImageView hangUpButton;
    public ImageView muteButton;
    public ImageView cameraToggleButton;
    public TextView reportUserButton;
    public MediaConstraints audioConstraints;
    public MediaConstraints sdpConstraints;
    public VideoSource videoSource;
    public SurfaceTextureHelper surfaceTextureHelper;
    public PeerConnection peerConnection;
    public AudioSource audioSource;
    /**
     * Written by every attempt in createCameraCapturer, so after setup it holds the capturer that
     * was returned, or null if none could be made.
     */
    public VideoCapturer videoCapturer;
    public AudioTrack localAudioTrack;
    public PeerConnectionFactory peerConnectionFactory;
    public AudioSwitch audioSwitch;

    /**
     * Mirror the state shown by the mute and camera buttons; onClick flips them together with the
     * button background.
     */
    public boolean muted = false;
    public boolean cameraEnabled = true;

    /**
     * Non-null only after the report button was pressed; onDestroy uses it to decide whether to
     * dismiss the shared dialog.
     */
    public ReportDialog.Builder reportDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE keeps the window out of screenshots and screen recordings; the other flags
        // let the call show over the lock screen, wake the display and keep it on. They are set
        // before super.onCreate so they apply when the window is created.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        localRenderer = findViewById(R.id.localVideoView);
        remoteRenderer = findViewById(R.id.remoteVideoView);
        callerName = findViewById(R.id.callerName);
        hangUpButton = findViewById(R.id.ibHangUp);
        timer = findViewById(R.id.timer_chronometer_action_bar);
        switchCameraButton = findViewById(R.id.ibSwitch);
        muteButton = findViewById(R.id.ibMute);
        cameraToggleButton = findViewById(R.id.ibCameraDisable);
        reportUserButton = findViewById(R.id.report_user);
        // Starts empty; setupCall appends two servers and createPeerConnection passes the list
        // into the RTC configuration.
        iceServers = new ArrayList<>();

        // Camera and microphone are requested together and the outcome is handed to
        // PermissionListener along with this activity.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .withListener(new PermissionListener(this))
                .check();

        audioSwitch = new AudioSwitch(getApplicationContext());
        // AudioManager's microphone mute is a device-wide setting, so it is cleared here to start
        // the call unmuted whatever an earlier session left behind.
        audioSwitch.audioManagerHolder.audioManager.setMicrophoneMute(false);

        // The listener ignores device changes and just returns Kotlin's Unit.
        audioSwitch.audioDeviceChangeListener = (audioDevices, audioDevice) -> Unit.INSTANCE;
        // Any state other than ordinal 2 means the switch was already started or activated
        if (audioSwitch.state.ordinal() != 2) {
            audioSwitch.logger.log("AudioSwitch", "Redundant start() invocation while already in the started or activated state");
        } else {
            // This branch performs the switch's start sequence inline: hook up headset listeners,
            // register broadcast receivers, refresh the device list, then mark the state.
            BluetoothHeadsetReceiver bluetoothReceiver = audioSwitch.bluetoothHeadsetReceiver;
            if (bluetoothReceiver != null) {
                bluetoothReceiver.headsetListener = audioSwitch.headsetListener;
                // The proxy is delivered asynchronously to the receiver.
                bluetoothReceiver.bluetoothAdapter.getProfileProxy(bluetoothReceiver.context, bluetoothReceiver, BluetoothProfile.HEADSET);
                // Connection-state and audio-state changes are registered separately but delivered
                // to the same receiver.
                bluetoothReceiver.context.registerReceiver(bluetoothReceiver,
                        new IntentFilter("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED"));
                bluetoothReceiver.context.registerReceiver(bluetoothReceiver,
                        new IntentFilter("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED"));
            }
            WiredHeadsetReceiver wiredReceiver = audioSwitch.wiredHeadsetReceiver;
            wiredReceiver.listener = audioSwitch.wiredHeadsetListener;
            // HEADSET_PLUG broadcasts report wired headsets being plugged in or removed.
            wiredReceiver.context.registerReceiver(wiredReceiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));
            audioSwitch.refreshDevices(null);
            // Marking STARTED after the receivers are registered makes any later start attempt
            // take the redundant-invocation branch above.
            audioSwitch.state = AudioSwitch.State.STARTED;
        }
        // Activation follows start so audio routing uses the device list just refreshed.
        audioSwitch.activate();

        if (peerConnection != null) {
            // Creates an SDP answer with empty constraints when a connection already exists;
            // AnswerSdpObserver gets this activity to act on the result.
            peerConnection.createAnswer(new AnswerSdpObserver(this, CipherClient.lclans()), new MediaConstraints());
        }

        // Sizes the local preview before any video arrives.
        adjustLocalVideoLayout();

    }

    /**
     * Creates the one EGL context that both renderers and the codec factories in setupCall share,
     * so it has to run first there. It also registers this activity for clicks and as
     * CallManager's listener, after which handleSignal can start receiving messages.
     */
    public final void initRenderers() {
        eglBase = EglBase.create();
        localRenderer.init(eglBase.getEglBaseContext(), null);
        remoteRenderer.init(eglBase.getEglBaseContext(), null);
        // Both renderers are put in the media overlay layer of the surface stack.
        localRenderer.setZOrderMediaOverlay(true);
        remoteRenderer.setZOrderMediaOverlay(true);

        switchCameraButton.setOnClickListener(this);
        reportUserButton.setOnClickListener(this);
        hangUpButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        cameraToggleButton.setOnClickListener(this);

        CallManager.getInstance().listener = this;
    }

    /**
     * Makes two passes over the device names: front-facing cameras first, then all others,
     * returning the first capturer that is created. For devices [back0, front1] the first pass
     * tries front1; if that yields null, the second pass tries back0.
     */
    public final VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();
        // First, try to find front facing camera
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        // Front facing camera not found, try something else
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Reached with no devices or when every creation fails; setupCall then skips all local
        // video setup.
        return null;
    }

    /**
     * Builds everything a call needs in a fixed order: EGL and listeners, ICE servers, factory,
     * camera video, microphone audio, then the role-specific signalling step and the caller name
     * label.
     */
    public static void setupCall(CallActivity activity) {
        activity.initRenderers();

        // The first server is built from a URI alone; the second also carries a username and
        // password, all supplied by CipherClient.
        PeerConnection.IceServer stunServer
                = PeerConnection.IceServer.builder(CipherClient.wsturi())
                .createIceServer();
        activity.iceServers.add(stunServer);

        PeerConnection.IceServer turnServer
                = PeerConnection.IceServer.builder(CipherClient.wturi())
                .setUsername(CipherClient.wun())
                .setPassword(CipherClient.wpwd()).createIceServer();
        activity.iceServers.add(turnServer);


        PeerConnectionFactory.InitializationOptions initializationOptions =
                PeerConnectionFactory.InitializationOptions.builder(activity)
                        .createInitializationOptions();
        // The WebRTC library must be initialized with a context before any factory is built.
        PeerConnectionFactory.initialize(initializationOptions);
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();

        // The two true flags turn on the Intel VP8 encoder and H.264 High Profile support; both
        // codec factories use the shared EGL context for hardware coding.
        DefaultVideoEncoderFactory videoEncoderFactory = new DefaultVideoEncoderFactory(
                activity.eglBase.getEglBaseContext(), true, true);
        DefaultVideoDecoderFactory videoDecoderFactory
                = new DefaultVideoDecoderFactory(activity.eglBase.getEglBaseContext());

        activity.peerConnectionFactory = PeerConnectionFactory.builder()
                .setOptions(options)
                .setVideoEncoderFactory(videoEncoderFactory)
                .setVideoDecoderFactory(videoDecoderFactory)
                .createPeerConnectionFactory();

        activity.audioConstraints = new MediaConstraints();

        VideoCapturer capturer;
        // Camera2 is used where the device supports it; the Camera1 enumerator is created with
        // captureToTexture set to false.
        if (Camera2Enumerator.isSupported(activity)) {
            capturer = activity.createCameraCapturer(new Camera2Enumerator(activity));
        } else {
            capturer = activity.createCameraCapturer(new Camera1Enumerator(false));
        }

        if (capturer != null) {
            // Frames are captured on a thread named CaptureThread that shares the EGL context with
            // the renderers.
            activity.surfaceTextureHelper =
                    SurfaceTextureHelper.create("CaptureThread", activity.eglBase.getEglBaseContext());
            if (activity.peerConnectionFactory != null) {
                activity.videoSource = activity.peerConnectionFactory.createVideoSource(capturer.isScreencast());
            }
            if (activity.videoSource != null) {
                // The capturer must be initialized with the source's observer before startCapture,
                // or captured frames would have nowhere to go.
                capturer.initialize(activity.surfaceTextureHelper, activity.getApplicationContext()
                        , activity.videoSource.getCapturerObserver());
            }
            if (activity.peerConnectionFactory != null) {
                // Track ids "100" and "101" and stream id "102" are local labels used only inside
                // this peer connection.
                activity.localVideoTrack =
                        activity.peerConnectionFactory.createVideoTrack("100", activity.videoSource);
            }
            // Requests 1080x720 at 30 fps; the camera may deliver the nearest supported format.
            capturer.startCapture(1080, 720, 30);
            activity.localRenderer.setVisibility(View.VISIBLE);
            if (activity.localVideoTrack != null)
                activity.localVideoTrack.addSink(activity.localRenderer);
            // Mirrors only the local preview so it behaves like a mirror; outgoing frames are not
            // flipped.
            activity.localRenderer.setMirror(true);
        }

        if (activity.peerConnectionFactory != null) {
            activity.audioSource = activity.peerConnectionFactory.createAudioSource(activity.audioConstraints);
            activity.localAudioTrack = activity.peerConnectionFactory.createAudioTrack("101", activity.audioSource);
        }

        // A true boolean extra selects the caller role: the remote user comes from extras and a
        // call request is sent, with no peer connection yet. Otherwise this side answers an offer
        // carried as JSON in another extra.
        if (activity.getIntent().getBooleanExtra(CipherClient.init(), false)) {
            activity.remoteUserId = activity.getIntent().getIntExtra(CipherClient.cuid(), 0);
            activity.remoteName = activity.getIntent().getStringExtra(CipherClient.cuname());
            activity.getIntent().getStringExtra(CipherClient.cuimg());

            CallManager.getInstance();
            JsonObject offerRequest = new JsonObject();
            offerRequest.addProperty(CipherClient.typ(), CipherClient.nc());
            offerRequest.addProperty(CipherClient.opuid(), activity.remoteUserId);
            // With no socket the request is silently not sent.
            Socket socket = CallManager.socket;
            if (socket != null) {
                socket.emit(CipherClient.nc(), offerRequest);
            }
        } else {
            String recievedSdp = activity.getIntent().getStringExtra(CipherClient.rtcjsn());
            JSONObject obj = null;
            try {
                obj = new JSONObject(recievedSdp);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                JSONObject offerData = new JSONObject(obj.getString(CipherClient.ofr()));

                // The remote id is set before the connection is built because onIceCandidate sends
                // every gathered candidate to remoteUserId.
                activity.remoteUserId = obj.getInt(CipherClient.opuid());

                // The connection has to exist before the remote offer can be applied to it.
                activity.createPeerConnection();

                if (activity.peerConnection != null) {
                    // The offer JSON is itself a string inside the message, parsed again to reach
                    // its SDP text.
                    activity.peerConnection.setRemoteDescription(new SessionDescriptionObserver(CipherClient.lsr()),
                            new SessionDescription(
                                    SessionDescription.Type.OFFER, offerData.getString(CipherClient.sdp()))
                    );
                }

                obj.getString(CipherClient.picurl());
                activity.remoteName = obj.getString(CipherClient.onam());
                activity.callId = obj.getString(CipherClient.callid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Shows the name read on whichever path ran; it is null if neither path set it.
        activity.callerName.setText(activity.remoteName);
    }

    /**
     * Takes the first video track of the remote stream, so the stream must contain at least one.
     * onAddStream runs on a WebRTC thread, so attaching the renderer is posted to the UI thread
     * through AddRemoteSinkTask.
     */
    public static void addRemoteStream(CallActivity activity, MediaStream stream) {
        final VideoTrack videoTrack = stream.videoTracks.get(0);
        activity.runOnUiThread(new AddRemoteSinkTask(activity, videoTrack));
    }

    /**
     * The connection is closed before capture stops, and the renderers are released only after
     * their sources stop; the capture helper, sources and factory are disposed, and the EGL context
     * released last. The fields are set to null so a repeated call skips closing them again.
     */
    public final void endCall() {
        // An exception from any step skips all later steps, including finish(), and is only
        // printed.
        try {
            if (peerConnectionFactory != null) {
                peerConnectionFactory.stopAecDump();
            }
            if (peerConnection != null) {
                peerConnection.close();
                peerConnection = null;
            }
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
                videoCapturer.dispose();
                videoCapturer = null;
            }
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
                surfaceTextureHelper = null;
            }
            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
            }
            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
            }
            if (peerConnectionFactory != null) {
                peerConnectionFactory.dispose();
                peerConnectionFactory = null;
            }
            if (audioSwitch != null)
                audioSwitch.stop();

            localRenderer.release();
            remoteRenderer.release();
            if (eglBase != null) {
                eglBase.release();
                eglBase = null;
            }

            // Clears the device-wide microphone mute so a muted call does not leave the microphone
            // muted afterwards.
            setMicrophoneMute(false);

            // finish leads to onDestroy, which calls endCall again and finds the nulled fields.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs iceServers, peerConnectionFactory and both local tracks from setupCall; with no
     * factory neither a connection nor a stream is created. Each call replaces the peerConnection
     * field.
     */
    public final void createPeerConnection() {
        PeerConnection.RTCConfiguration rtcConfig =
                new PeerConnection.RTCConfiguration(iceServers);

        // TCP candidates are dropped, all media is bundled onto one transport with RTCP
        // multiplexed, gathering goes on after network changes, and the DTLS certificate uses
        // ECDSA keys.
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA;
        if (peerConnectionFactory != null) {
            // The observer's callbacks run on a WebRTC thread rather than the UI thread.
            peerConnection = peerConnectionFactory.createPeerConnection(rtcConfig, new PeerObserver(CipherClient.lpc()) {
                @Override
                public void onAddStream(final MediaStream mediaStream) {
                    CallActivity.addRemoteStream(CallActivity.this, mediaStream);
                }

                @Override
                public void onIceCandidate(final IceCandidate iceCandidate) {
                    try {
                        // Each candidate is sent as its SDP line, m-line index and media id under
                        // CipherClient keys, and handleRemoteCandidate reads those same keys on
                        // the other side.
                        JSONObject message = new JSONObject();
                        message.put(CipherClient.sdp(), iceCandidate.sdp);
                        message.put(CipherClient.sdpind(), iceCandidate.sdpMLineIndex);
                        message.put(CipherClient.sdpmd(), iceCandidate.sdpMid);

                        CallManager.getInstance().sendIceCandidate(message, remoteUserId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onIceConnectionChange(final PeerConnection.IceConnectionState iceConnectionState) {
                    // View changes are posted to the UI thread. Only CONNECTED is handled, so
                    // disconnection or failure changes nothing on screen.
                    CallActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (iceConnectionState) {

                                case CONNECTED:
                                    timer.setVisibility(View.VISIBLE);
                                    // Setting the base to now makes the chronometer count the call
                                    // duration from zero at connection.
                                    timer.setBase(SystemClock.elapsedRealtime());
                                    timer.start();
                                    muteButton.setVisibility(View.VISIBLE);
                                    reportUserButton.setVisibility(View.VISIBLE);
                                    connected = true;
                                    switchCameraButton.setVisibility(View.VISIBLE);
                                    cameraToggleButton.setVisibility(View.VISIBLE);
                                    break;

                            }
                        }
                    });
                }
            });
        }

        MediaStream stream = null;
        if (peerConnectionFactory != null) {
            // The local stream gathers the audio and video tracks made in setupCall and is
            // attached to the connection before any offer or answer is made.
            stream = peerConnectionFactory.createLocalMediaStream("102");
        }
        if (stream != null) {
            stream.addTrack(localAudioTrack);
            stream.addTrack(localVideoTrack);

            if (peerConnection != null) {
                peerConnection.addStream(stream);
            }
        }
    }

    /**
     * Relies on audioSwitch created in onCreate, and changes the device-wide AudioManager setting.
     */
    public final void setMicrophoneMute(boolean val) {
        audioSwitch.audioManagerHolder.audioManager.setMicrophoneMute(val);
    }

    /**
     * Makes the preview 27.5% of the screen width with a 2:3 width-to-height ratio. On a 1080 px
     * wide screen width becomes 297 and height (297 / 2) * 3 = 445.5, cast to 445.
     */
    public final void adjustLocalVideoLayout() {
        RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams) localRenderer.getLayoutParams();
        double width = this.getResources().getDisplayMetrics().widthPixels * 0.275;
        lay.width = (int)width;
        lay.height = (int)((width / 2) * 3);
        localRenderer.setLayoutParams(lay);
    }

    @Override
    public void handleSignal(final JSONObject json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (json.getString(CipherClient.typ()).equals(CipherClient.cdate())) {
                        handleRemoteCandidate(CallActivity.this,json);
                    } else if (json.getString(CipherClient.typ()).equals(CipherClient.ans())) {
                        handleAnswer(CallActivity.this,json);
                    } else if (json.getString(CipherClient.typ()).equals(CipherClient.rjc())) {
                        hangUpFromRemote(CallActivity.this);
                    } else if (json.getString(CipherClient.typ()).equals(CipherClient.rfc())) {
                        // The connection is rebuilt first because createOffer does nothing while
                        // peerConnection is null, which is always so on the caller path before
                        // this message.
                        recreatePeerConnection(CallActivity.this);
                        createOffer(CallActivity.this, json.getString(CipherClient.onam()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void hangUpFromRemote(CallActivity obj) {
        obj.endCall();
    }

    /**
     * The candidate is a JSON string nested under its key, parsed a second time; it is dropped
     * when no connection exists, and any error is printed.
     */
    public static void handleRemoteCandidate(CallActivity obj, JSONObject json) {
        try {
            JSONObject candidateObject = new JSONObject(json.getString(CipherClient.cdate()));
            if (obj.peerConnection != null) {
                obj.peerConnection.addIceCandidate(new IceCandidate(candidateObject.getString(CipherClient.sdpmd()),
                        candidateObject.getInt(CipherClient.sdpind()), candidateObject.getString(CipherClient.sdp()))
                );
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the call id and applies the remote SDP. The SDP type is the message's own type value
     * lowercased, so it must be a canonical SDP type name.
     */
    public static void handleAnswer(CallActivity obj, JSONObject json) {
        try {
            obj.callId = json.getString(CipherClient.callid());
            JSONObject ansData = new JSONObject(json.getString(CipherClient.ofr()));
            if (obj.peerConnection != null) {
                obj.peerConnection.setRemoteDescription(new SessionDescriptionObserver(CipherClient.lsr()),
                        new SessionDescription(SessionDescription.Type
                                .fromCanonicalForm((json.getString(CipherClient.typ())).toLowerCase()), ansData.getString(CipherClient.sdp())));
            }
            // The preview layout is re-applied once the answer is processed.
            obj.adjustLocalVideoLayout();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public static void recreatePeerConnection(CallActivity obj) {
        obj.createPeerConnection();
    }

    /**
     * Builds mandatory constraints asking to receive both audio and video, then starts an offer;
     * OfferSdpObserver gets the activity and the remote name to use with the result.
     */
    public static void createOffer(CallActivity obj, String name) {
        obj.sdpConstraints = new MediaConstraints();
        obj.sdpConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(CipherClient.offraudio(), "true"));
        obj.sdpConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(CipherClient.offrvedio(), "true"));

        if (obj.peerConnection != null) {
            obj.peerConnection.createOffer(new OfferSdpObserver(obj, CipherClient.lclofr(), name), obj.sdpConstraints);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibCameraDisable: {
                // Disabling stops capture, which waits for the camera to stop and may throw
                // InterruptedException; both directions do nothing without a capturer, leaving the
                // flag unchanged.
                if (cameraEnabled) {
                    if (videoCapturer != null) {
                        cameraEnabled = false;
                        cameraToggleButton.setBackgroundResource(R.drawable.given_option_choice);
                        try {
                            videoCapturer.stopCapture();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (videoCapturer != null) {
                        cameraEnabled = true;
                        cameraToggleButton.setBackgroundResource(R.drawable.given_option_notchoice);
                        // Restarts capture at 1280x720, 30 fps.
                        videoCapturer.startCapture(1280, 720, 30);
                    }
                }
            }
            break;
            case R.id.report_user: {
                // The dialog can be dismissed by the user, and ReportCallHandler receives this
                // activity to handle the chosen report.
                reportDialog = new ReportDialog.Builder(this);
                reportDialog.cancelable = true;
                reportDialog.listener = new ReportCallHandler(this);
                reportDialog.show();
            }
            break;
            case R.id.ibHangUp: {
                // The remote side is told first, while remoteUserId is still set, then local media
                // is torn down.
                CallManager.getInstance().hangUp(remoteUserId);
                endCall();
            }
            break;
            case R.id.ibSwitch: {
                if (videoCapturer != null) {
                    // Only camera capturers can switch; the result goes to CameraSwitchListener.
                    if (videoCapturer instanceof CameraVideoCapturer) {
                        CameraVideoCapturer capturer = (CameraVideoCapturer) videoCapturer;
                        capturer.switchCamera(new CameraSwitchListener(this));
                    }
                }
            }
            break;
            case R.id.ibMute: {
                // Each press flips the flag, the button background and the device microphone mute
                // together.
                if (!muted) {
                    muteButton.setBackgroundResource(R.drawable.given_option_choice);
                    muted = true;
                    setMicrophoneMute(true);
                } else {
                    muteButton.setBackgroundResource(R.drawable.given_option_notchoice);
                    muted = false;
                    setMicrophoneMute(false);
                }
            }
            break;
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("End Call");
        builder.setMessage("Do you really want to end this call?");

        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                CallManager.getInstance().hangUp(remoteUserId);
                endCall();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onDestroy() {
        if (reportDialog != null) {
            // The dialog is a static field of ReportDialog and is dismissed only when this
            // activity opened a report.
            Dialog dialog = ReportDialog.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        // Destroyed without a hang-up, the call's media is released here and signals stop coming.
        endCall();
        // The listener is cleared only if it is still this instance, so a newer registration made
        // elsewhere is left intact.
        if (CallManager.getInstance().listener == this) {
            CallManager.getInstance().listener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // IronSource is told of each pause and resume so it can track this activity's lifecycle.
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
