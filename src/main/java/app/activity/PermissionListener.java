package app.activity;

import android.widget.Toast;

import com.brileren.strangerscall.videochatrandom.activities.CallActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import net.idik.lib.cipher.so.CipherClient;

import org.webrtc.MediaConstraints;

import java.util.List;

/**
 * Camera and microphone permission result of CallActivity. Once both are granted the call is set
 * up; on the callee side, where setupCall has already built the peer connection from the offer,
 * the answer is created here. Without them the call screen closes.
 */
public class PermissionListener implements MultiplePermissionsListener {
    public final CallActivity activity;

    public PermissionListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (!report.areAllPermissionsGranted()) {
            Toast.makeText(activity, "Camera and microphone permissions are needed for a video call", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        CallActivity.setupCall(activity);
        if (activity.peerConnection != null) {
            activity.peerConnection.createAnswer(new AnswerSdpObserver(activity, CipherClient.lclans()), new MediaConstraints());
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
