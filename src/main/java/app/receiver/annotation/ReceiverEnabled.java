/*
 * Runtime class annotation carrying the receiver's enabled flag; ReceiverRegistration's own
 * default is true.
 */
package app.receiver.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Whether the receiver component is enabled.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReceiverEnabled {
    boolean value();
}
