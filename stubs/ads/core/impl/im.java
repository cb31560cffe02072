// Stand-in for the ad SDK's ad error parcel under its obfuscated name: code c, message d, cause e.
package ads.core.impl;

public class im {
    public final int c;
    public final String d;
    public final im e;

    public im(int c, String d, im e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
