// Stand-in for an ad SDK binder interface under its obfuscated name: takes a session's values.
package ads.core.impl;

import android.os.RemoteException;

public interface pa0 {
    void A2(eb0 values) throws RemoteException;
}
