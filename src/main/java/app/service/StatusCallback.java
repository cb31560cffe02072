/*
 * Empty binder interface used as the status callback type for ServiceInitializer.
 */
package app.service;

import android.os.IInterface;

public interface StatusCallback extends IInterface {
}
