/*
 * Immutable pair of a result code and an optional resolution intent; resolution is null when there
 * is nothing for the user to start.
 */
package app;

import android.app.PendingIntent;

/**
 * Result of a connection attempt: a status code and, when the user can fix it, the intent to start.
 */
public class ConnectionOutcome {
    public final int code;
    public final PendingIntent resolution;

    public ConnectionOutcome(int code, PendingIntent resolution) {
        this.code = code;
        this.resolution = resolution;
    }
}
