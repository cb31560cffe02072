/*
 * Plays the second user of a video call from the test side. It opens its own Socket.IO connection,
 * announces itself with an enter event and blocks until the server hands back a positive id. From
 * then on it buffers every signal whose type is in TYPES into received. Outgoing signals go
 * through send, and next waits for and removes the earliest buffered signal of one type, so
 * answerCall, call and takeAnswer are ordered chains of send and next around the PeerConnection
 * that createPeerConnection builds. A callee runs answerCall; a caller runs call and then
 * takeAnswer, which needs the pc that call created.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import static com.brileren.strangerscall.videochatrandom.TestSupport.waitFor;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import app.support.CipherUtil;
import app.support.PeerObserver;
import app.support.SessionDescriptionObserver;

/**
 * The second user: its own Socket.IO client of the backend replacement, joining the match queue over
 * HTTP, with a WebRTC stand-in peer connection for its side of the call.
 */
final class SignalingPeer {
    /**
     * The signal event names this peer listens for; a signal of any other type is never buffered,
     * so next can only return these.
     */
    static final String[] TYPES = {CipherClient.nc(), CipherClient.rfc(), CipherClient.ofr(),
            CipherClient.ans(), CipherClient.cdate(), CipherClient.rjc()};

    final String name;
    final Socket socket;
    /**
     * Filled on the socket's event thread while next iterates it on the test thread; a
     * copy-on-write list lets that iteration run without a ConcurrentModificationException while
     * new signals arrive.
     */
    final List<JSONObject> received = new CopyOnWriteArrayList<>();
    /**
     * Written by the enter handler on the socket thread and read by the constructor's wait, hence
     * volatile; 0 means the enter answer has not come, or came without the id field, since optInt
     * returns 0 then.
     */
    volatile int id;
    PeerConnection pc;
    /**
     * True only while the last reported ICE state was CONNECTED; any later state change sets it
     * back to false.
     */
    volatile boolean connected;
    /**
     * Set by answerCall from the received offer or by call as "call-" plus this peer's id, and
     * sent back with the answer or offer.
     */
    String callId;

    SignalingPeer(String name) throws Exception {
        this.name = name;
        IO.Options options = new IO.Options();
        // forceNew makes Socket.IO build a separate manager and connection, so two peers in one
        // test never share a socket.
        options.forceNew = true;
        socket = IO.socket(CipherUtil.decrypt(CipherClient.sigurl()), options);
        // The enter event is emitted from the connect handler, so it goes out on every connect,
        // including reconnects.
        socket.on(Socket.EVENT_CONNECT, a -> socket.emit("enter", json(CipherClient.onam(), name)));
        // The server's reply to enter carries this user's id under the same key that send uses for
        // the target user.
        socket.on("enter", a -> id = ((JSONObject) a[0]).optInt(CipherClient.opuid()));
        // One listener per type, each adding the raw payload; the type field inside it is what
        // next matches on, not the event name.
        for (String type : TYPES) {
            socket.on(type, a -> received.add((JSONObject) a[0]));
        }
        socket.connect();
        // Blocks the constructor until the id is known, so send and queue are never called with id
        // 0.
        waitFor(name + " entering", () -> id > 0);
    }

    /**
     * Builds a JSONObject from alternating keys and values, for example json("a", 1, "b", "x")
     * gives {"a":1,"b":"x"}; keys must be Strings.
     */
    static JSONObject json(Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (Exception e) {
            // An odd count of arguments makes keyValues[i + 1] go out of bounds, and that, like a
            // JSONException, surfaces here as IllegalStateException.
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** Sends a signal of this type to the user with that id. */
    void send(String type, int to, Object... keyValues) throws Exception {
        // The type and the target id are put after the caller's pairs, so they replace any pair
        // with the same key.
        socket.emit(type, json(keyValues).put(CipherClient.typ(), type).put(CipherClient.opuid(), to));
    }

    /** Waits for the next signal of this type and takes it. */
    JSONObject next(String type) throws Exception {
        // A one-element array carries the match out of the lambda, whose captured locals must be
        // effectively final.
        JSONObject[] found = new JSONObject[1];
        waitFor(name + " receiving " + type, () -> {
            for (JSONObject json : received) {
                if (type.equals(json.optString(CipherClient.typ()))) {
                    found[0] = json;
                    // Returns true only once the matched signal is removed, which ends the wait;
                    // signals of other types stay buffered for later next calls.
                    return received.remove(json);
                }
            }
            return false;
        });
        return found[0];
    }

    /** Joins (or leaves) the random video match queue over HTTP with this id, and returns the answer. */
    static JSONObject queue(String path, int uid, String uname) throws Exception {
        // Appends uid and the URL-encoded name to the backend address and path; for example uid 7
        // and name "a b" give "...path?uid=7&uname=a+b", because URLEncoder writes a space as a
        // plus sign.
        URL url = new URL(CipherUtil.decrypt(CipherClient.ip()) + path + "?uid=" + uid
                + "&uname=" + URLEncoder.encode(uname, "UTF-8"));
        try (InputStream in = url.openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Builds this side's peer connection; its ICE candidates go to the other user, CONNECTED is noted. */
    void createPeerConnection(int to) {
        // The configuration has an empty ICE server list. The observer forwards every local
        // candidate to the other user and tracks the connection state.
        pc = new PeerConnection(new PeerConnection.RTCConfiguration(new ArrayList<>()), new PeerObserver("peer") {
            @Override
            public void onIceCandidate(IceCandidate candidate) {
                try {
                    // A candidate travels as a cdate signal whose cdate field is itself a JSON
                    // string with the sdp, the m-line index and the mid; takeCandidate undoes this
                    // nesting.
                    send(CipherClient.cdate(), to, CipherClient.cdate(), json(CipherClient.sdp(), candidate.sdp,
                            CipherClient.sdpind(), candidate.sdpMLineIndex, CipherClient.sdpmd(), candidate.sdpMid).toString());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
                // Overwritten on each change, so it reflects only the latest state.
                connected = state == PeerConnection.IceConnectionState.CONNECTED;
            }

            @Override
            public void onAddStream(MediaStream stream) {
            }
        });
    }

    /** Answers the call request and the offer that follows it, as the app's callee does. */
    void answerCall() throws Exception {
        // Waits for the call request, then reads the sender's id from its id field; that id is the
        // target of every reply below.
        int caller = next(CipherClient.nc()).getInt(CipherClient.opuid());
        // The ready reply carries this peer's name, and the caller waits for exactly this rfc
        // signal before it makes its offer.
        send(CipherClient.rfc(), caller, CipherClient.onam(), name);
        JSONObject offer = next(CipherClient.ofr());
        callId = offer.getString(CipherClient.callid());
        // The connection must exist before the remote offer is set; it is built only after the
        // offer has arrived.
        createPeerConnection(caller);
        // The offer's ofr field holds a JSON string whose sdp field is the session description.
        pc.setRemoteDescription(new SessionDescriptionObserver("peer"), new SessionDescription(SessionDescription.Type.OFFER,
                new JSONObject(offer.getString(CipherClient.ofr())).getString(CipherClient.sdp())));
        pc.createAnswer(new SessionDescriptionObserver("peer") {
            @Override
            public void onCreateSuccess(SessionDescription answer) {
                // The answer is set as the local description before it is sent, and it travels
                // under the ofr key with the call id taken from the offer.
                pc.setLocalDescription(new SessionDescriptionObserver("peer"), answer);
                try {
                    send(CipherClient.ans(), caller, CipherClient.callid(), callId,
                            CipherClient.ofr(), json(CipherClient.sdp(), answer.description).toString());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }, new MediaConstraints());
    }

    /** Calls that user as the app's caller does: request, then the offer once the ready answer arrives. */
    void call(int callee) throws Exception {
        // The request carries only the type and the target id.
        send(CipherClient.nc(), callee);
        // The ready reply is only awaited and removed; its content is not read.
        next(CipherClient.rfc());
        // For example, with id 12 the call id is "call-12".
        callId = "call-" + id;
        // The connection, with its candidate forwarding, is ready before the offer is created, so
        // candidates that gather later already go to the callee.
        createPeerConnection(callee);
        pc.createOffer(new SessionDescriptionObserver("peer") {
            @Override
            public void onCreateSuccess(SessionDescription offer) {
                pc.setLocalDescription(new SessionDescriptionObserver("peer"), offer);
                try {
                    // Besides the name and call id, the offer carries a true flag under ivcall, an
                    // empty picture URL and the SDP wrapped as a JSON string under ofr, the same
                    // shape that answerCall reads.
                    send(CipherClient.ofr(), callee, CipherClient.onam(), name, CipherClient.callid(), callId,
                            CipherClient.ivcall(), true, CipherClient.picurl(), "",
                            CipherClient.ofr(), json(CipherClient.sdp(), offer.description).toString());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }, new MediaConstraints());
    }

    /** Sets the answer and the first ICE candidate that came back as the remote side of this connection. */
    void takeAnswer() throws Exception {
        // Must run after call, since pc must already hold the local offer.
        JSONObject answer = next(CipherClient.ans());
        // The answer's SDP is nested under the ofr key as a JSON string, just as answerCall sends
        // it.
        pc.setRemoteDescription(new SessionDescriptionObserver("peer"), new SessionDescription(SessionDescription.Type.ANSWER,
                new JSONObject(answer.getString(CipherClient.ofr())).getString(CipherClient.sdp())));
        // Takes only the first candidate; any later candidate signals stay in received.
        takeCandidate();
    }

    void takeCandidate() throws Exception {
        // The cdate field is a JSON string, parsed a second time to reach the candidate fields.
        JSONObject candidate = new JSONObject(next(CipherClient.cdate()).getString(CipherClient.cdate()));
        // IceCandidate takes the mid, then the m-line index, then the SDP line, so the fields are
        // read in that order.
        pc.addIceCandidate(new IceCandidate(candidate.getString(CipherClient.sdpmd()),
                candidate.getInt(CipherClient.sdpind()), candidate.getString(CipherClient.sdp())));
    }

    void close() {
        // Removing all listeners first stops late events from adding to received while the socket
        // closes.
        socket.off();
        socket.close();
        // pc stays null when no call was set up, so it is closed only if one was built.
        if (pc != null) {
            pc.close();
        }
    }
}
