// Stand-in for the ad SDK's cache-key result under its obfuscated name: a cache key (null for none) and the request.
package ads.core.impl;

public final class r62 {
    public final String a;
    public final Object b;

    public r62(String a, Object b) {
        this.a = a;
        this.b = b;
    }
}
