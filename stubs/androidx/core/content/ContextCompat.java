// Stand-in for AndroidX Core's ContextCompat: hands on to the platform Context API.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
