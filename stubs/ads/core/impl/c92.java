// Stand-in for an ad SDK config object under its obfuscated name: the flags ConfigFlags reads.
package ads.core.impl;

public class c92 {
    public boolean E;
    public boolean F;
    public boolean N;
}
