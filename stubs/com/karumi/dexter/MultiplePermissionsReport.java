// Stand-in for Dexter's MultiplePermissionsReport: which of the checked permissions are denied.
package com.karumi.dexter;

import java.util.ArrayList;
import java.util.List;

public class MultiplePermissionsReport {
    final List<String> denied = new ArrayList<>();

    public boolean areAllPermissionsGranted() {
        return denied.isEmpty();
    }
}
