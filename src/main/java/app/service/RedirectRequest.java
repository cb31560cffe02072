/*
 * Holds the intent, launching activity and request code used when the dialog button is clicked; a
 * null intent makes the click only dismiss the dialog.
 */
package app.service;

import android.app.Activity;
import android.content.Intent;

public final class RedirectRequest extends RedirectClickListener {
    public final Activity activity;
    public final Intent intent;
    public final int requestCode;

    public RedirectRequest(Intent intent, Activity activity, int requestCode) {
        super();
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }
}
