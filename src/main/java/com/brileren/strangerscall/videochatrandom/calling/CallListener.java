package com.brileren.strangerscall.videochatrandom.calling;

import org.json.JSONObject;

/**
 * Receives what CallManager gets from the signaling server: the search screen takes offers for a
 * new call, the call screen takes the signals of the call in progress. Each implements the one it
 * needs.
 */
public interface CallListener {

    /** An offer for a new call (JSON with the offer, caller id and name, call id). */
    default void startCall(JSONObject rtcJson, boolean isVideoCall) {
    }

    /** A signal of the call in progress: answer, ICE candidate, peer ready or hang-up. */
    default void handleSignal(JSONObject json) {
    }
}
