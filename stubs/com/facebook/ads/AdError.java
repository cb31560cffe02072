// Stand-in for Audience Network's AdError: the error handed to onError ("no fill", or a failed show).
package com.facebook.ads;

/**
 * Only two fixed instances with no code or message, unlike Audience Network's AdError, which
 * carries both.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError();
    public static final AdError INTERNAL_ERROR = new AdError();
}
