// Stand-in for Google Mobile Ads' NetworkExtras: a marker for one network's extra parameters.
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
