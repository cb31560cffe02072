/*
 * Client-side binder proxy: getAccount writes an interface token into a Parcel, transacts on the
 * remote binder and reads the Account from the reply.
 */
package app.service;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AccountAccessor of another process: getAccount is a transaction on its binder.
 */
public class AccountAccessorProxy implements AccountAccessor {
    private final IBinder remote;

    public AccountAccessorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public Account getAccount() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token must match the descriptor the remote side checks, or the remote side
            // rejects the call.
            data.writeInterfaceToken("com.google.android.gms.common.internal.IAccountAccessor");
            // Flags 0 make this a blocking, two-way call that waits for the reply.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
            // A leading nonzero int means an Account follows; 0 means null.
            return reply.readInt() != 0 ? Account.CREATOR.createFromParcel(reply) : null;
        } finally {
            // Both parcels return to the pool whether the call succeeds or throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
