// Stand-in for the ad SDK's flag definitions under their obfuscated names.
package ads.core.impl;

public final class is {
    public static final as<Boolean> R4 = new as<>("R4", false);
}
