/*
 * mj2 function run with an error. It logs the error cast to zk1, sets host.e to a new r62 built
 * from null and host.a(), and returns that r62.
 */
package ads.core.impl;

import com.google.android.gms.ads.internal.util.zze;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import ads.core.impl.ke0;
import ads.core.impl.mj2;
import ads.core.impl.r62;
import ads.core.impl.s62;
import ads.core.impl.zk1;

public final class CacheKeyFallbackListener implements mj2 {
    public final s62 host;

    @Override
    @NullableDecl
    public final Object a(@NullableDecl Object e) {
        // A null e passes the cast, but a non-null e that is not a zk1 throws ClassCastException.
        ke0.zzg("", (zk1) e);
        zze.zza("Failed to get a cache key, reverting to legacy flow.");
        s62 h = this.host;
        // This replaces any earlier host.e, and the value returned is read back from the field.
        h.e = new r62(null, this.host.a());
        return this.host.e;
    }

    public CacheKeyFallbackListener(s62 host) {
        this.host = host;
    }
}
