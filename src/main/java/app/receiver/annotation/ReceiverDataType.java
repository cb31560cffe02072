/*
 * Runtime class annotation giving one MIME type for the receiver's intent filter, read through
 * reflection.
 */
package app.receiver.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * MIME type added to the receiver's intent filter.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReceiverDataType {
    String value();
}
