/*
 * Class annotation kept at runtime so the receiver's actions can be read through reflection.
 */
package app.receiver.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Intent actions the annotated receiver is registered for.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReceiverActions {
    String[] value();
}
