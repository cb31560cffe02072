/*
 * Groups the camera and audio-recording runtime permissions into one array for check or request
 * calls.
 */
package app.support;

public interface PermissionConstants {

    String[] PERMISSIONS = {"android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"};

}
