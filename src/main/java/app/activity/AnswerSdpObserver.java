/*
 * Handles a freshly created answer description. The answer is first set as the peer connection's
 * local description, and then its SDP text is wrapped in a JSON object and sent through the
 * CallManager singleton to activity.remoteUserId.
 */
package app.activity;

import com.brileren.strangerscall.videochatrandom.activities.CallActivity;

import com.brileren.strangerscall.videochatrandom.calling.CallManager;
import app.support.SessionDescriptionObserver;

import net.idik.lib.cipher.so.CipherClient;

import org.webrtc.SessionDescription;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerSdpObserver extends SessionDescriptionObserver {
    public final CallActivity activity;

    public AnswerSdpObserver(CallActivity activity, String tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // The observer for setting the local description is a plain SessionDescriptionObserver
        // tagged from CipherClient. Sending goes ahead right after this call returns, without
        // waiting for that observer's result.
        activity.peerConnection.setLocalDescription(new SessionDescriptionObserver(CipherClient.lclsetlcl()), sessionDescription);
        try {
            JSONObject object = new JSONObject();
            object.put(CipherClient.sdp(), sessionDescription.description);
            CallManager.getInstance().sendAnswer(sessionDescription, object, activity.remoteUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
