/*
 * Holds one mutable static, versionCode, starting at 1; it is not final, so every reader sees the
 * latest value assigned.
 */
package app;

/**
 * Availability of the bound services on this device; versionCode is this client's version, which
 * a locally built connection request carries.
 */
public class AvailabilityHelper {
    public static int versionCode = 1;
}
