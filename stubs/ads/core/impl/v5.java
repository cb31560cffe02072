// Stand-in for an ad SDK constant holder under its obfuscated name.
package ads.core.impl;

public final class v5 {
    public static int a;
}
