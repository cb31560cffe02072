/*
 * Keeps observers in a copy-on-write list and dispatches each event to them by reflection over
 * their public methods.
 */
package app.lifecycle;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A lifecycle with its observers. dispatch(event) calls every observer method annotated with
 * OnAppLifecycleEvent for that event.
 */
public class AppLifecycle {

    public enum Event {
        ON_START, ON_STOP
    }

    /**
     * Copy-on-write lets observers be added or cleared during a dispatch; the running loop sees
     * the list as it was when the loop began.
     */
    public final List<AppLifecycleObserver> observers = new CopyOnWriteArrayList<>();

    public void addObserver(AppLifecycleObserver observer) {
        // Observers that are equal are skipped, so each one is called once per event.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void dispatch(Event event) {
        for (AppLifecycleObserver observer : observers) {
            // getMethods returns only public methods, inherited ones included, so a non-public
            // annotated method is never called.
            for (Method method : observer.getClass().getMethods()) {
                OnAppLifecycleEvent on = method.getAnnotation(OnAppLifecycleEvent.class);
                if (on != null && on.value() == event) {
                    try {
                        method.invoke(observer);
                    } catch (ReflectiveOperationException e) {
                        // An exception thrown inside an observer arrives wrapped in
                        // InvocationTargetException and is rethrown, which stops delivery to the
                        // remaining observers.
                        throw new RuntimeException("Failed to call observer method " + method, e);
                    }
                }
            }
        }
    }
}
