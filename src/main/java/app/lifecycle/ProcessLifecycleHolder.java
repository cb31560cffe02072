/*
 * Singleton that registers itself for activity lifecycle callbacks on the attached Application. It
 * turns the count of started activities into ON_START and ON_STOP dispatches on its AppLifecycle
 * registry. attach must run before the first activity starts, or that activity is never counted.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The lifecycle of the whole app process. It counts started activities: ON_START is sent when the
 * first one has started (the app comes to the foreground), ON_STOP when the last one stops.
 */
public class ProcessLifecycleHolder implements Application.ActivityLifecycleCallbacks {
    /**
     * Created eagerly; all code shares this one holder and its registry.
     */
    public static final ProcessLifecycleHolder instance = new ProcessLifecycleHolder();

    public final AppLifecycle registry = new AppLifecycle();
    /**
     * Activities between post-started and stopped. For example, moving from A to B counts 1, then
     * 2, then 1 when A stops, so no ON_STOP is sent.
     */
    public int startedCount;
    public Application application;

    // A new Application (under Robolectric, each test's, in the same process) starts afresh: the
    // observers and started activities of the one before are gone.
    public void attach(Application app) {
        // Attaching the same Application again does nothing, so callbacks are not registered
        // twice.
        if (application != app) {
            application = app;
            registry.observers.clear();
            startedCount = 0;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    // Sent after the activity's onStart and after the other callbacks' onActivityStarted, so
    // observers already know the started activity.
    @Override
    public void onActivityPostStarted(Activity activity) {
        // Only the step from 0 to 1 dispatches ON_START.
        if (++startedCount == 1) {
            registry.dispatch(AppLifecycle.Event.ON_START);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The positive check stops an uncounted stop, such as one for an activity started before
        // attach, from pushing the count below zero.
        if (startedCount > 0 && --startedCount == 0) {
            registry.dispatch(AppLifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
