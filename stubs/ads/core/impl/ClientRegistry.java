// Stand-in for the ad SDK's client singleton registry: holds the config flag values set in this process.
package ads.core.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientRegistry {
    public static ClientRegistry instance = new ClientRegistry();
    public final FlagStore flagStore = new FlagStore();

    /** Flag values; a flag never set has its default value. */
    public static final class FlagStore {
        private final Map<ConfigFlag<?>, Object> values = new ConcurrentHashMap<>();

        @SuppressWarnings("unchecked")
        public <T> T get(ConfigFlag<T> flag) {
            return values.containsKey(flag) ? (T) values.get(flag) : flag.defaultValue;
        }

        /** The same lookup under its obfuscated name. */
        public <T> T a(as<T> flag) {
            return get(flag);
        }

        public <T> void set(ConfigFlag<T> flag, T value) {
            values.put(flag, value);
        }
    }
}
