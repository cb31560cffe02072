/*
 * Binder interface whose one call returns an Account, plus a stub base that turns a raw IBinder
 * into that interface. asInterface returns the in-process implementation when the binder has one
 * registered under the shared descriptor string. Otherwise it wraps the binder in a proxy.
 */
package app.service;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import base.os.BinderBase;

public interface AccountAccessor extends IInterface {
    @RecentlyNonNull
    Account getAccount() throws RemoteException;

    public static abstract class AccountAccessorStub extends BinderBase implements AccountAccessor {
        @RecentlyNonNull
        public static AccountAccessor asInterface(@RecentlyNonNull IBinder iBinder) {
            // A null binder yields null rather than a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            return localInterface instanceof AccountAccessor ? (AccountAccessor) localInterface : new AccountAccessorProxy(iBinder);
        }

        protected AccountAccessorStub() {
            // This must be the same descriptor that asInterface queries, or a local stub would
            // never be found.
            super("com.google.android.gms.common.internal.IAccountAccessor");
        }
    }
}
