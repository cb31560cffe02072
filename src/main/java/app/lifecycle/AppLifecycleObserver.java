package app.lifecycle;

/**
 * Marker for objects that receive process lifecycle events through methods annotated with
 * OnAppLifecycleEvent.
 */
public interface AppLifecycleObserver {
}
