// Stand-in for the ad SDK's injection provider under its obfuscated name: hands out an instance.
package ads.core.impl;

public interface z53<T> {
    T zzb();
}
