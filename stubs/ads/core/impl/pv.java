// Stand-in for the ad SDK's native custom-format ad binder interface: measurement calls.
package ads.core.impl;

import android.os.RemoteException;

import ads.wrapper.WrappedObject;

public interface pv {
    void zzr() throws RemoteException;

    void g2(WrappedObject view) throws RemoteException;

    boolean zzp() throws RemoteException;
}
