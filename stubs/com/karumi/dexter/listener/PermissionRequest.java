// Stand-in for Dexter's PermissionRequest: the name of a permission that needs a rationale.
package com.karumi.dexter.listener;

public class PermissionRequest {
    private final String name;

    public PermissionRequest(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
