/*
 * Singleton Socket.IO signaling client. enter connects or reconnects the one static socket and
 * sends the user's name. The server's reply stores the assigned id and completes the current
 * EnterResponse. Each received signal is moved to the main thread and dispatched by its type.
 * Outgoing signals all go through send, which stamps the peer's id and emits under the signal's
 * type. Offers are routed through offerListener, which remembers the last listener that is not a
 * CallActivity.
 */
package com.brileren.strangerscall.videochatrandom.calling;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.brileren.strangerscall.videochatrandom.activities.CallActivity;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import app.support.CipherUtil;

import lib.engine.sdk.data.model.EnterResponse;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import net.idik.lib.cipher.so.CipherClient;

import org.webrtc.SessionDescription;

/**
 * Client of the Socket.IO signaling server (one per app).
 *
 * Server address: the preference CipherClient.vcptcc() of the app's preferences file (SplashActivity
 * stores one of the remote config's info_rtc addresses there), else CipherClient.sigurl(); both
 * are encrypted with CipherUtil.
 *
 * Events. "enter" is a plain name; all other event names and keys are CipherClient values (below
 * by accessor name):
 * - enter   client to server {onam: user name}; server to that client {opuid: the user's new id
 *           (an int)}. The client enters again after every (re)connect; the id is kept in the
 *           default preferences as "user_id", which the match requests send.
 * - signals to a peer: the client emits the event named by the signal's typ, with {typ, opuid:
 *   the peer's id, ...}. The server sends the same event with the same JSON to that peer's socket,
 *   with opuid replaced by the sender's id; to an id that isn't connected it answers the sender
 *   with rjc instead. So a received opuid is always the other user.
 *     nc     {typ, opuid}                                    call request (sent by CallActivity)
 *     rfc    {typ, opuid, onam}                              answer to nc: ready, with own name
 *     ofr    {typ, opuid, onam, callid, ivcall, picurl, ofr: "{sdp}"}   offer
 *     ans    {typ, opuid, callid, ofr: "{sdp}"}              answer
 *     cdate  {typ, opuid, cdate: "{sdp, sdpind, sdpmd}"}     ICE candidate
 *     rjc    {typ, opuid}                                    reject or hang up
 *   ("{...}" is a JSON object sent as a string.) A received nc is answered here with rfc; a
 *   received ofr goes to the search screen's startCall; the others go to listener.handleSignal.
 * Listeners are called on the main thread.
 */
public class CallManager {

    public static CallManager instance;
    /**
     * Created only once, by connect; every later enter reuses it.
     */
    public static Socket socket;

    /**
     * The same socket as the static field, assigned in connect.
     */
    public Socket defaultStub;
    /**
     * Set by callers right after getInstance; it receives the signals of the call in progress.
     */
    public CallListener listener;
    /** The screen that takes offers: the last listener seen that isn't the call screen. */
    public CallListener searchListener;
    public Context context;
    public String username;
    /**
     * Id of the current offer: a fresh UUID when this side sends one, or the callid of a received
     * offer. Answers carry it back.
     */
    public String callId;
    /** The response of the latest enter, completed by the server's reply. */
    public volatile EnterResponse entering;
    /**
     * Socket events arrive on the client's own threads; posting through this handler keeps
     * listener calls on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        // Callers set listener right after this call, so the search screen is noted before the
        // call screen takes its place.
        instance.offerListener();
        return instance;
    }

    /** Enters the server under this name; success is set once the server has given an id. */
    public synchronized EnterResponse enter(String username, Context context) {
        this.username = username;
        this.context = context.getApplicationContext();
        // A new response is made on each call. A caller holding an earlier one never sees it
        // succeed if another enter replaces it before the reply.
        entering = new EnterResponse();
        // With no socket, connect builds one and its connect event sends enter. A connected socket
        // sends at once. A disconnected socket reconnects, and the connect event sends enter
        // again.
        if (socket == null) {
            connect();
        } else if (socket.connected()) {
            sendEnter();
        } else {
            socket.connect();
        }
        return entering;
    }

    /** Enters the server under this name and returns the socket, whose connected() tells when it is connected. */
    public Socket makeCall(String username, Context context) {
        // The socket may still be connecting when it is returned; callers check connected() on it.
        enter(username, context);
        return socket;
    }

    public void connect() {
        try {
            // Any failure in reading, decrypting or parsing the address leaves socket null, so the
            // next enter tries connect again.
            SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            socket = IO.socket(CipherUtil.decrypt(prefs.getString(CipherClient.vcptcc(), CipherClient.sigurl())));
        } catch (Exception e) {
            Log.e("CallManager", "no signaling address", e);
            return;
        }
        defaultStub = socket;
        // Registered once. Every reconnect fires EVENT_CONNECT again, so the name is sent again
        // and a new id is stored.
        socket.on(Socket.EVENT_CONNECT, args -> sendEnter());
        socket.on("enter", args -> entered((JSONObject) args[0]));
        for (String type : new String[]{CipherClient.nc(), CipherClient.rfc(), CipherClient.ofr(),
                CipherClient.ans(), CipherClient.cdate(), CipherClient.rjc()}) {
            // All six signal types share one handler, which branches on the typ field.
            socket.on(type, args -> received((JSONObject) args[0]));
        }
        socket.connect();
    }

    public void sendEnter() {
        try {
            // Sends the name given to the latest enter call.
            socket.emit("enter", new JSONObject().put(CipherClient.onam(), username));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void entered(JSONObject reply) {
        // optInt gives 0 when opuid is missing or not a number, and that 0 is then stored as
        // user_id.
        int id = reply.optInt(CipherClient.opuid());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("user_id", id).apply();
        // Runs on the socket's thread. entering is volatile, so success lands on whichever
        // response is current when the reply arrives.
        entering.success = true;
    }

    public void received(JSONObject json) {
        mainHandler.post(() -> {
            try {
                String type = json.getString(CipherClient.typ());
                // getInt throws when opuid is missing; the JSONException is caught below, so such
                // a signal is dropped with a trace.
                int from = json.getInt(CipherClient.opuid());
                // A call request is answered here at once with rfc and this user's name, without
                // any listener. send adds the caller's id as opuid.
                if (type.equals(CipherClient.nc())) {
                    send(new JSONObject().put(CipherClient.typ(), CipherClient.rfc())
                            .put(CipherClient.onam(), username), from);
                } else if (type.equals(CipherClient.ofr())) {
                    // Kept so that the answer sent later carries the same callid.
                    callId = json.getString(CipherClient.callid());
                    CallListener target = offerListener();
                    if (target != null) {
                        // ivcall defaults to true, so an offer without it is treated as a video
                        // call.
                        target.startCall(json, json.optBoolean(CipherClient.ivcall(), true));
                    }
                } else if (listener != null) {
                    listener.handleSignal(json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    public CallListener offerListener() {
        // For example, the search screen is set as listener, then a CallActivity replaces it.
        // offerListener still returns the search screen, because a CallActivity is never stored
        // here.
        if (listener != null && !(listener instanceof CallActivity)) {
            searchListener = listener;
        }
        return searchListener;
    }

    /** Sends a signal to the user with this id; without a socket it is dropped. */
    public void send(JSONObject message, int remoteUserId) throws JSONException {
        // The caller's object is changed in place: opuid is added to it.
        message.put(CipherClient.opuid(), remoteUserId);
        if (socket != null) {
            // The event name is the message's own typ, matching the per-type events the server
            // relays.
            socket.emit(message.getString(CipherClient.typ()), message);
        }
    }

    public void sendOffer(SessionDescription sdp, JSONObject offer, int remoteUserId, Boolean isVideo, String peerName) throws JSONException {
        // Each offer starts a new call id. The offer JSON travels as a string under the ofr key,
        // along with this user's name and an empty picurl.
        callId = UUID.randomUUID().toString();
        send(new JSONObject().put(CipherClient.typ(), CipherClient.ofr()).put(CipherClient.ofr(), offer.toString())
                .put(CipherClient.onam(), username).put(CipherClient.callid(), callId)
                .put(CipherClient.ivcall(), isVideo).put(CipherClient.picurl(), ""), remoteUserId);
    }

    public void sendAnswer(SessionDescription sdp, JSONObject answer, int remoteUserId) throws JSONException {
        // The answer's SDP also goes as a string under the ofr key, with the callid kept from the
        // received offer.
        send(new JSONObject().put(CipherClient.typ(), CipherClient.ans()).put(CipherClient.ofr(), answer.toString())
                .put(CipherClient.callid(), callId), remoteUserId);
    }

    public void sendIceCandidate(JSONObject candidate, int remoteUserId) throws JSONException {
        // The candidate JSON goes as a string under the cdate key, which is also its type.
        send(new JSONObject().put(CipherClient.typ(), CipherClient.cdate()).put(CipherClient.cdate(), candidate.toString()), remoteUserId);
    }

    public void hangUp(int remoteUserId) {
        try {
            // rjc serves as both reject and hang-up. A JSON failure only prints a trace, and
            // nothing is sent.
            send(new JSONObject().put(CipherClient.typ(), CipherClient.rjc()), remoteUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
