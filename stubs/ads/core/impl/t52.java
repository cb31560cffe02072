// Stand-in for an ad SDK loader under its obfuscated name: d_4 is its ad-load state.
package ads.core.impl;

public class t52 {
    public final e52 d_4 = new e52();
}
