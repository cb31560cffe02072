// Stand-in for Audience Network's AdError: the error handed to onError (only "no fill" here).
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
