/*
 * Runtime class annotation naming a permission; without one, ReceiverRegistration.permission stays
 * null.
 */
package app.receiver.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Permission a broadcaster must hold to reach the receiver.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReceiverPermission {
    String value();
}
