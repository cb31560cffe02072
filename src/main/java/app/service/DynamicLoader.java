/*
 * Binder interface exposing an integer code and a wrapped object from the remote side.
 */
package app.service;

import android.os.IInterface;
import android.os.RemoteException;

import ads.wrapper.WrappedObject;

public interface DynamicLoader extends IInterface {
    int getCode() throws RemoteException;

    WrappedObject getWrapper() throws RemoteException;
}
