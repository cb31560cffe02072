/*
 * The annotation is kept at runtime so AppLifecycle.dispatch can find it through reflection.
 */
package app.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public no-argument method of an AppLifecycleObserver to be called when the given event
 * happens.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnAppLifecycleEvent {
    /**
     * The single event, ON_START or ON_STOP, that the method answers.
     */
    AppLifecycle.Event value();
}
