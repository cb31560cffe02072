// Stand-in for the ad SDK's app-open load listener: a(response) when loaded, zza() when the load ended in failure.
package ads.core.impl;

public interface fw1 {
    void a(it0 response);

    void zza();
}
