// Stand-in for the ad SDK's remote call under its obfuscated name: a call made on a binder interface.
package ads.core.impl;

import android.os.RemoteException;

public interface k62 {
    void zza(Object target) throws RemoteException;
}
