/*
 * Static helpers for the chat input: a null check that throws with the caller's message, and a
 * test of whether an EditText's IME options need overriding in landscape.
 */
package app.chat.core.base.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class InputUtils {

    /**
     * Returns the reference unchanged, so a value can be checked and assigned in one expression.
     */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /**
     * True in landscape while the field still lets the keyboard take over the screen (extract UI),
     * which would hide the emoji popup.
     */
    public static boolean shouldOverrideImeOptions(Activity activity, EditText editText) {
        // A clear IME_FLAG_NO_EXTRACT_UI bit means the full-screen extract UI is still allowed.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && (editText.getImeOptions() & EditorInfo.IME_FLAG_NO_EXTRACT_UI) == 0;
    }
}
