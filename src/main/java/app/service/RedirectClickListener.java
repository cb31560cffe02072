/*
 * Dialog click handler that launches a stored resolution intent for a result, then dismisses the
 * dialog.
 */
package app.service;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

public abstract class RedirectClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // The cast works only for RedirectRequest instances, which supply the intent, activity
            // and request code.
            Intent intent = ((RedirectRequest) this).intent;
            if (intent != null) {
                ((RedirectRequest) this).activity.startActivityForResult(intent, ((RedirectRequest) this).requestCode);
            }
        } catch (ActivityNotFoundException e) {
            Log.e("DialogRedirect", "Failed to start resolution intent", e);
        } finally {
            // Runs even when no activity handles the intent.
            dialogInterface.dismiss();
        }
    }
}
