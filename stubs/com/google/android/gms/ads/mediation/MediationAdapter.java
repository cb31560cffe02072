// Stand-in for Google Mobile Ads' MediationAdapter: no members are used.
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
}
