/*
 * Adapts a remote pv to NativeCustomFormatAd.DisplayOpenMeasurement. The constructor calls zzr
 * once, setView passes the view wrapped in an ObjectHolder to g2, and start returns the result of
 * zzp. Every RemoteException is logged through ke0.zzg with an empty message and not rethrown.
 */
package ads.core.impl;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import ads.core.impl.ke0;
import ads.core.impl.pv;

public final class DisplayMeasurementWrapper implements NativeCustomFormatAd.DisplayOpenMeasurement {
    public final pv remoteAd;

    public DisplayMeasurementWrapper(pv remote) {
        this.remoteAd = remote;
        try {
            // Runs at construction, and if this call fails the wrapper is still created.
            this.remoteAd.zzr();
        } catch (RemoteException e) {
            String msg = "";
            ke0.zzg(msg, e);
        }
    }

    @Override
    public final void setView(View view) {
        try {
            pv r = this.remoteAd;
            // The view is passed inside an ads.wrapper.ObjectHolder, not as a plain View.
            r.g2(new ads.wrapper.ObjectHolder<>(view));
        } catch (RemoteException e) {
            String msg = "";
            ke0.zzg(msg, e);
        }
    }

    @Override
    public final boolean start() {
        try {
            return this.remoteAd.zzp();
        } catch (RemoteException e) {
            String msg = "";
            ke0.zzg(msg, e);
            // A failed remote call is reported as not started.
            return false;
        }
    }
}
