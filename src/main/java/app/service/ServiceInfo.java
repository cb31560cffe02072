/*
 * Plain immutable holder of a service's class name, package name, version and enabled flag, with
 * no equality of its own.
 */
package app.service;

public final class ServiceInfo {
    public final String className;
    public final boolean enabled;
    public final String packageName;
    public final int version;

    public ServiceInfo(String className, String packageName, int version, boolean enabled) {
        this.className = className;
        this.packageName = packageName;
        this.version = version;
        this.enabled = enabled;
    }
}
