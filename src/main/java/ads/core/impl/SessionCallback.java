/*
 * k62 callback that casts its u90 holder to s90, builds an eb0 from the holder's c and d fields,
 * and passes it to A2 on the target. The holder must be an s90 and the target a pa0, or the casts
 * throw ClassCastException.
 */
package ads.core.impl;

import android.os.RemoteException;

import ads.core.impl.eb0;
import ads.core.impl.k62;
import ads.core.impl.pa0;
import ads.core.impl.s90;
import ads.core.impl.u90;

public final class SessionCallback implements k62 {
    public final u90 holder;

    public SessionCallback(u90 holder) {
        this.holder = holder;
    }

    @Override
    public final void zza(Object target) throws RemoteException {
        u90 h = this.holder;
        s90 pair = (s90) h;
        eb0 p = new eb0(pair.c, pair.d);
        ((pa0) target).A2(p);
    }
}
