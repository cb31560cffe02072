// Stand-in for the ad SDK's rewarded-ad load callback binder interface.
package ads.core.impl;

import android.os.IInterface;
import android.os.RemoteException;

public interface RewardedAdLoadCallback extends IInterface {
    void onAdFailedToLoad(int errorCode) throws RemoteException;

    void onAdLoaded(AdLoadInfo info) throws RemoteException;

    void onAdOpened() throws RemoteException;
}
