/*
 * Dialog button handler that closes the dialog, opens the system App info screen for this app's
 * own package, and shows a short toast asking the user to grant permissions there.
 */
package app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.brileren.strangerscall.videochatrandom.activities.MainScreenActivity;

public class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final MainScreenActivity activity;

    public OpenAppSettingsListener(MainScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with the app's package name forms a package:<name> URI, which the
        // details-settings action uses to pick which app to show.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
        Toast.makeText(activity, "Go to Permissions & Grant All Permissions", Toast.LENGTH_SHORT).show();
    }
}
