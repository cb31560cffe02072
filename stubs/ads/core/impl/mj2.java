// Stand-in for Guava's Function (shaded in the ad SDK).
package ads.core.impl;

public interface mj2<F, T> {
    T a(F input);
}
