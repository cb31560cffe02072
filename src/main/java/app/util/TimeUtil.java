/*
 * Stateless static helpers: wall-clock milliseconds, an AdRequest built with no options, and a way
 * to append two strings to a builder.
 */
package app.util;

import com.google.android.gms.ads.AdRequest;

/**
 * Small shared helpers: the current time, a default ad request and string joining.
 */
public class TimeUtil {

    /** Current time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** A default ad request, with no targeting. */
    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Appends a and b to sb and returns the whole text. */
    public static String concat(StringBuilder sb, String a, String b) {
        // The builder is changed in place, so the caller's sb also holds a and b after the call.
        return sb.append(a).append(b).toString();
    }
}
