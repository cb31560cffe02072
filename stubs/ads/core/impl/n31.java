// Stand-in for the ad SDK's listener-and-executor pair under its obfuscated name.
package ads.core.impl;

public final class n31<T> {
    public final T a;
    public final jp2 b;

    public n31(T a, jp2 b) {
        this.a = a;
        this.b = b;
    }
}
