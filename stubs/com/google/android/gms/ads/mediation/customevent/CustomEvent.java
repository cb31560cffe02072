// Stand-in for Google Mobile Ads' CustomEvent: no members are used.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEvent {
}
