/*
 * Pairs a flag key with its fallback value; both fields are final, so neither changes after
 * construction.
 */
package ads.core.impl;

/**
 * A named config flag with the value it has until one is set in the flag store.
 */
public class ConfigFlag<T> {
    public final String key;
    public final T defaultValue;

    public ConfigFlag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
