/*
 * Handles a freshly created offer description. The offer becomes the peer connection's local
 * description, and then its SDP text is put in a JSON object and sent via CallManager to
 * activity.remoteUserId, together with Boolean.TRUE and the callType given at construction.
 */
package app.activity;

import com.brileren.strangerscall.videochatrandom.activities.CallActivity;

import com.brileren.strangerscall.videochatrandom.calling.CallManager;
import app.support.SessionDescriptionObserver;

import net.idik.lib.cipher.so.CipherClient;

import org.webrtc.SessionDescription;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferSdpObserver extends SessionDescriptionObserver {

    public final CallActivity activity;
    /**
     * Passed through unchanged to sendOffer; this class never inspects it.
     */
    public final String callType;

    public OfferSdpObserver(CallActivity activity, String tag, String callType) {
        super(tag);
        this.activity = activity;
        this.callType = callType;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // Sending follows immediately after this call returns, without waiting for this observer's
        // result.
        activity.peerConnection.setLocalDescription(new SessionDescriptionObserver(CipherClient.lclsetlcldes()), sessionDescription);
        try {
            JSONObject object = new JSONObject();
            object.put(CipherClient.sdp(), sessionDescription.description);
            CallManager.getInstance().sendOffer(sessionDescription, object, activity.remoteUserId, Boolean.TRUE, callType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
