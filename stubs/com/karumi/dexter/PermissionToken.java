// Stand-in for Dexter's PermissionToken: after a rationale, asks for the permissions.
package com.karumi.dexter;

import java.util.List;

public class PermissionToken {
    private final Dexter check;
    private final List<String> missing;

    PermissionToken(Dexter check, List<String> missing) {
        this.check = check;
        this.missing = missing;
    }

    public void continuePermissionRequest() {
        check.request(missing);
    }
}
