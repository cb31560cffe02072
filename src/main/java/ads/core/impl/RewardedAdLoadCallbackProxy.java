/*
 * Client-side Binder proxy for the rewarded ad load callback. Each method obtains a request
 * parcel, writes its argument if it has one, and sends the parcel with transactRequest under a
 * fixed code: 1 for opened, 2 for failed with an int error code, 3 for loaded with an AdLoadInfo.
 */
package ads.core.impl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RewardedAdLoadCallbackProxy extends RemoteProxyBase implements RewardedAdLoadCallback {
    public RewardedAdLoadCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
    }

    @Override
  public final void onAdFailedToLoad(int errorCode) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeInt(errorCode);
        transactRequest(2, parcel);
    }

    @Override
  public final void onAdLoaded(AdLoadInfo info) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelHelper.writeParcelable(parcel, info);
        transactRequest(3, parcel);
    }

    @Override
  public final void onAdOpened() throws RemoteException {
        transactRequest(1, obtainRequest());
    }
}
