/*
 * Start-up step that initializes SessionManager with the application context, not with the calling
 * screen.
 */
package app.support;

import android.content.Context;

import app.common.session.SessionManager;

/**
 * Set-up done when the app starts from its splash screen.
 */
public class SupportInit {

    public static void init(Context context) {
        // Opens the session store on the application context before any screen writes to it.
        SessionManager.init(context.getApplicationContext());
    }
}
