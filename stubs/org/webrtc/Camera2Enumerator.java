// Stand-in for WebRTC's Camera2Enumerator: the same cameras as Camera1Enumerator.
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator extends Camera1Enumerator {
    public Camera2Enumerator(Context context) {
        super(true);
    }

    public static boolean isSupported(Context context) {
        // This always returns true here, whereas WebRTC checks whether the device supports
        // Camera2.
        return true;
    }
}
