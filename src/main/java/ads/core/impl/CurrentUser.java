/*
 * Returns whatever js.D() gives on each call; this class caches nothing.
 */
package ads.core.impl;

/**
 * The id of the user signed in for calls.
 */
public class CurrentUser {
    public static Integer getCurrentUserId() {
        return js.D();
    }
}
