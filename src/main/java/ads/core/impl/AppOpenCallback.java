/*
 * Android IInterface that reports a load failure reason, an event string or an im result, and each
 * call may throw RemoteException.
 */
package ads.core.impl;

import android.os.IInterface;
import android.os.RemoteException;

import ads.core.impl.im;

public interface AppOpenCallback extends IInterface {

    void onAdFailedToLoad(String reason) throws RemoteException;

    void onAdEvent(String eventData) throws RemoteException;

    void onAdResult(im resultData) throws RemoteException;
}
