// Stand-in for an ad SDK session parcel under its obfuscated name: the values a and b.
package ads.core.impl;

public final class eb0 {
    public final String a;
    public final String b;

    public eb0(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
