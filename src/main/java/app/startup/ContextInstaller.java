/*
 * Publishes the given context through ContextProvider. When that context is the Application, it
 * also attaches it to ProcessLifecycleHolder's shared instance, so lifecycle tracking starts
 * before any screen exists.
 */
package app.startup;

import android.app.Application;
import android.content.Context;

import app.chat.video.core.helper.ContextProvider;
import app.lifecycle.ProcessLifecycleHolder;

/**
 * Start-up work that has to run before Application.onCreate: publishes the application context and
 * starts following the process lifecycle, so observers added in onCreate see the first ON_START.
 */
public class ContextInstaller {

    public static void install(Context context) {
        // Called from attachBaseContext, where getApplicationContext() may still be null, so the
        // application itself is kept.
        ContextProvider.context = context;
        // A context that is not an Application is still published, but lifecycle tracking is not
        // started from here.
        if (context instanceof Application) {
            ProcessLifecycleHolder.instance.attach((Application) context);
        }
    }
}
