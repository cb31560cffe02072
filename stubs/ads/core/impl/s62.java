// Stand-in for the ad SDK's cache-key flow under its obfuscated name: a() is its request, e its result.
package ads.core.impl;

public class s62 {
    public final Object d;
    public Object e;

    public s62(Object d) {
        this.d = d;
    }

    public Object a() {
        return d;
    }
}
