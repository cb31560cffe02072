/*
 * Static helper that asks an AccountAccessor for its account and turns a null accessor or a
 * RemoteException into null.
 */
package app.service;

import android.accounts.Account;
import android.os.Binder;
import android.os.RemoteException;
import android.util.Log;

public final class AccountHelper {
    /**
     * The accessor's account, asked under this process's own identity; null for a null accessor or
     * when the remote side has died.
     */
    public static Account accountOf(AccountAccessor accessor) {
        if (accessor == null) {
            return null;
        }
        // Clears the incoming caller's identity so the call runs as this process; finally restores
        // it even when the call throws.
        long identity = Binder.clearCallingIdentity();
        try {
            return accessor.getAccount();
        } catch (RemoteException e) {
            Log.w("AccountAccessor", "Remote account accessor probably died");
            return null;
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }
}
