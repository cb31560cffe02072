// Stand-in for the ad SDK's ad listener under its obfuscated name.
package ads.core.impl;

public interface r11 {
    void zzp();
}
