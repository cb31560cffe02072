package app.collection;

import java.util.HashMap;

/**
 * Map used as a lookup cache (names to methods or classes).
 */
public class CacheMap<K, V> extends HashMap<K, V> {
}
