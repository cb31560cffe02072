/*
 * Binder interface that starts a service call, passing a StatusCallback and the ConnectionInfo
 * describing the request.
 */
package app.service;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

public interface ServiceInitializer extends IInterface {
    void initService(@RecentlyNonNull StatusCallback statusCallback, ConnectionInfo connectionInfo) throws RemoteException;
}
