/*
 * Runtime class annotation giving one path and its match type for the receiver's intent filter.
 */
package app.receiver.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Data path added to the receiver's intent filter; type is a PatternMatcher type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReceiverDataPath {
    String path();

    int type();
}
