// Stand-in for Guava's FutureCallback (shaded in the ad SDK): a(result) on success, b(error) on failure.
package ads.core.impl;

public interface ap2<V> {
    void a(V result);

    void b(Throwable error);
}
