/*
 * Turns a connection result code into a ConnectionOutcome for subclasses to deliver, after setting
 * the ServiceClient state to 1.
 */
package app.service;

import android.app.PendingIntent;
import android.os.Bundle;

import app.ConnectionOutcome;

public abstract class ResolutionTask extends ClientCallback {
    public final ServiceClient callback;
    public final int errorCode;
    public final Bundle extras;

    public ResolutionTask(ServiceClient callback, int errorCode, Bundle extras) {
        super(callback, Boolean.TRUE);
        this.callback = callback;
        this.errorCode = errorCode;
        this.extras = extras;
    }

    @Override // result callback
    public final void onResult(Object result) {
        ConnectionOutcome outcome;
        PendingIntent pendingIntent;
        int i = this.errorCode;
        // With code 0, if shouldFinish returns true the method ends here, with no state change and
        // nothing delivered; otherwise code 0 becomes outcome 8 with no intent.
        if (i == 0) {
            if (shouldFinish()) {
                return;
            }
            callback.setState(1, null);
            outcome = new ConnectionOutcome(8, null);
        } else {
            this.callback.setState(1, null);
            Bundle bundle = this.extras;
            if (bundle != null) {
                // Any other code is passed on with the PendingIntent stored under "pendingIntent",
                // or with null when extras is null or lacks that key.
                pendingIntent = (PendingIntent) bundle.getParcelable("pendingIntent");
            } else {
                pendingIntent = null;
            }
            outcome = new ConnectionOutcome(i, pendingIntent);
        }
        deliverResult(outcome);
    }

    public abstract void deliverResult(ConnectionOutcome outcome);

    public abstract boolean shouldFinish();
}
