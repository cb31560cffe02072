// Stand-in for Google Mobile Ads' NativeCustomFormatAd: only its open-measurement interface is used.
package com.google.android.gms.ads.nativead;

import android.view.View;

public interface NativeCustomFormatAd {
    interface DisplayOpenMeasurement {
        void setView(View view);

        boolean start();
    }
}
