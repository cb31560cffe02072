// Stand-in for a generated protobuf-lite message of the ad SDK: presence bits zzb and four byte-string fields.
package ads.core.impl;

public final class n61 extends b13<n61, NativeAdBuilder> {
    public static final n61 zzi = new n61();
    public int zzb;
    public a03 zze = a03.d_4;
    public a03 zzf = a03.d_4;
    public a03 zzg = a03.d_4;
    public a03 zzh = a03.d_4;
}
