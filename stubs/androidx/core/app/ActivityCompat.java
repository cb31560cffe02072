// Stand-in for AndroidX Core's ActivityCompat: hands on to the platform Activity API.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Null or empty permission names are passed straight on here, while ActivityCompat rejects
        // them with an IllegalArgumentException.
        activity.requestPermissions(permissions, requestCode);
    }
}
