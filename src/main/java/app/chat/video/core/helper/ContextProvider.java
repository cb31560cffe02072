/*
 * Static holder of a Context; get returns null until the field has been assigned.
 */
package app.chat.video.core.helper;

import android.content.Context;

/**
 * Gives code without a Context of its own the application context. ContextInstaller sets it when
 * the application attaches its base context.
 */
public class ContextProvider {
    public static Context context;

    public static Context get() {
        return context;
    }
}
