// Stand-in for the ad SDK's ad-load state under its obfuscated name: keeps the last error K reported.
package ads.core.impl;

public class e52 {
    public im a;

    public void K(im error) {
        this.a = error;
    }
}
