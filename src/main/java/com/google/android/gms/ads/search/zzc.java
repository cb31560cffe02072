/*
 * Fluent builder for search ad request options: each method stores its input in the helper a or in
 * b and returns this, so calls can be chained.
 */
package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import ads.core.impl.hq;

public final class zzc {
    public final hq a;
    public String b;

    public zzc() {
        this.a = new hq();
    }

    public final zzc zza(final NetworkExtras networkExtras) {
        this.a.a(networkExtras);
        return this;
    }

    public final zzc zzb(final Class<? extends MediationAdapter> clazz, final Bundle bundle) {
        // Keyed by the adapter's full class name, so a second call for the same class replaces the
        // earlier bundle.
        this.a.b.putBundle(clazz.getName(), bundle);
        return this;
    }

    public final zzc zzc(final Class<? extends CustomEvent> clazz, final Bundle bundle) {
        this.a.b(clazz, bundle);
        return this;
    }

    public final zzc zzd(final String b) {
        this.b = b;
        return this;
    }
}
