// Stand-in for Google Mobile Ads' internal util type: no members are used.
package com.google.android.gms.ads.internal.util;

public class zzg {
}
