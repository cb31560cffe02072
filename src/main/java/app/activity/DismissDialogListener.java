/*
 * Dialog button handler that cancels the dialog whose button was pressed; cancel() runs any cancel
 * listener set on that dialog and then dismisses it.
 */
package app.activity;

import android.content.DialogInterface;

import com.brileren.strangerscall.videochatrandom.activities.MainScreenActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final MainScreenActivity activity;

    public DismissDialogListener(MainScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
