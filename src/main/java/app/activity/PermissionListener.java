/*
 * Receives the Dexter multi-permission report for one CallActivity. It calls
 * CallActivity.setupCall with that activity only when every requested permission was granted.
 */
package app.activity;

import com.brileren.strangerscall.videochatrandom.activities.CallActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Camera and microphone permission result of CallActivity: once both are granted the call is set
 * up. Granted ones are reported while CallActivity.onCreate runs, so on the callee side onCreate
 * then finds the peer connection and creates the answer.
 */
public class PermissionListener implements MultiplePermissionsListener {
    public final CallActivity activity;

    public PermissionListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // A partial grant or a denial does nothing here: the call is not set up and nothing is
        // shown.
        if (report.areAllPermissionsGranted()) {
            CallActivity.setupCall(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the request at once instead of explaining why the permissions are needed, so
        // it goes on with no rationale screen.
        token.continuePermissionRequest();
    }
}
