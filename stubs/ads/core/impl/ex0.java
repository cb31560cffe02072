// Stand-in for the ad SDK's listener call under its obfuscated name: hands an error to an app-open callback.
package ads.core.impl;

import android.os.RemoteException;

public class ex0 implements uq0.Call<AppOpenCallback> {
    private final im error;

    public ex0(im error) {
        this.error = error;
    }

    @Override
    public void x(AppOpenCallback listener) {
        try {
            listener.onAdResult(error);
        } catch (RemoteException e) {
            ke0.zzg("", e);
        }
    }
}
