/*
 * One helper that returns a new StringBuilder already holding the given starting text.
 */
package app.text.builder.util;

/**
 * String building helper.
 */
public class TimeUtil {

    /** A StringBuilder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
