package app.service;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

public interface DynamicLoader extends IInterface {
    /**
     * Both calls cross a binder and may throw RemoteException.
     */
    int getCode() throws RemoteException;

    ObjectWrapper getWrapper() throws RemoteException;
}
