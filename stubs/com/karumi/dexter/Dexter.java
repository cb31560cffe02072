// Stand-in for Dexter, the runtime-permission helper: checks each permission with checkSelfPermission,
// asks for the missing ones through the Activity (AppCompatActivity hands the result back) and reports
// the outcome to the listener.
package com.karumi.dexter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class Dexter {
    /** Request code of the permission requests Dexter makes. */
    public static final int REQUEST_CODE = 0x4445;

    /** The check waiting for the answer to its permission request. */
    private static Dexter pending;

    private final Activity activity;
    private String[] permissions = new String[0];
    private MultiplePermissionsListener listener;

    private Dexter(Activity activity) {
        this.activity = activity;
    }

    public static Dexter withActivity(Activity activity) {
        return new Dexter(activity);
    }

    public Dexter withPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Dexter withListener(MultiplePermissionsListener listener) {
        this.listener = listener;
        return this;
    }

    /** Checks at once, as Dexter does: with every permission granted the listener hears it before check() returns. */
    public void check() {
        List<String> missing = new ArrayList<>();
        List<PermissionRequest> rationale = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    rationale.add(new PermissionRequest(permission));
                }
            }
        }
        if (missing.isEmpty()) {
            report();
        } else if (rationale.isEmpty()) {
            request(missing);
        } else {
            listener.onPermissionRationaleShouldBeShown(rationale, new PermissionToken(this, missing));
        }
    }

    void request(List<String> missing) {
        pending = this;
        // Dexter asks through its own transparent activity. This stub asks through the caller's
        // Activity, which must pass the answer to onRequestPermissionsResult below.
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** Reports the current state. */
    void report() {
        // Dexter's report also lists granted and permanently denied permissions; this one records
        // only the denied names.
        MultiplePermissionsReport report = new MultiplePermissionsReport();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                report.denied.add(permission);
            }
        }
        listener.onPermissionsChecked(report);
    }

    /** Called by the Activity with the answer to a permission request. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode) {
        Dexter check = pending;
        if (requestCode == REQUEST_CODE && check != null && check.activity == activity) {
            pending = null;
            check.report();
        }
    }
}
