package app.activity;

import com.brileren.strangerscall.videochatrandom.activities.CallActivity;

import com.brileren.strangerscall.videochatrandom.calling.CallManager;
import app.support.SessionDescriptionObserver;

import net.idik.lib.cipher.so.CipherClient;

import org.webrtc.SessionDescription;

import k.a.b_2;
import k.a.c_2;

public class AnswerSdpObserver extends SessionDescriptionObserver {
    public final CallActivity activity;

    public AnswerSdpObserver(CallActivity activity, String tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        activity.peerConnection.setLocalDescription(new SessionDescriptionObserver(CipherClient.lclsetlcl()), sessionDescription);
        try {
            c_2 object = new c_2();
            object.B(CipherClient.sdp(), sessionDescription.description);
            CallManager.getInstance().sendAnswer(sessionDescription, object, activity.remoteUserId);
        } catch (b_2 e) {
            e.printStackTrace();
        }
    }
}
