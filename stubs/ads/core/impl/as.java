// Stand-in for the ad SDK's config flag under its obfuscated name.
package ads.core.impl;

public class as<T> extends ConfigFlag<T> {
    public as(String key, T defaultValue) {
        super(key, defaultValue);
    }
}
