/*
 * Immutable map key naming a service to bind: package, class, version and enabled flag. Equality
 * and hashing use the same five fields, componentName included. Configs built from equal values
 * therefore find the same ConnectionRecord in ConnectionManager.
 */
package app.service;

import android.content.ComponentName;
import android.net.Uri;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;

import java.util.Arrays;

public final class ServiceConfig {
    public static final Uri CHIMERA_URI = new Uri.Builder().scheme("content").authority("com.google.android.gms.chimera").build();
    public final ComponentName componentName;
    public final boolean enabled;
    public final String packageName;
    public final String className;
    public final int version;

    public ServiceConfig(String packageName, String className, int version, boolean enabled) {
        TransferThreadPool.j(packageName);
        this.packageName = packageName;
        TransferThreadPool.j(className);
        this.className = className;
        // Always null from this constructor, so toString returns packageName.
        this.componentName = null;
        this.version = version;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ServiceConfig)) {
            return false;
        }
        ServiceConfig other = (ServiceConfig) object;
        // Version and enabled are part of the key: binding with enabled true and unbinding with
        // false look up different records, and the unbind throws.
        return TransferThreadPool.M(this.packageName, other.packageName) && TransferThreadPool.M(this.className, other.className) && TransferThreadPool.M(this.componentName, other.componentName) && this.version == other.version && this.enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.packageName, this.className, this.componentName, Integer.valueOf(this.version), Boolean.valueOf(this.enabled)});
    }

    @Override
    public final String toString() {
        String str = this.packageName;
        if (str != null) {
            return str;
        }
        TransferThreadPool.m(this.componentName);
        return this.componentName.flattenToString();
    }
}
