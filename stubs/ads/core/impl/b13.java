// Stand-in for protobuf-lite's GeneratedMessageLite (shaded in the ad SDK): a message keeps its fields as
// plain Java fields, and a copy is a field-by-field clone.
package ads.core.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class b13<M extends b13<M, B>, B extends y03<M, B>> implements g23, Cloneable {
    /** Default instances by message class. */
    public static final Map<Object, b13> zzb = new ConcurrentHashMap<>();

    /** The generated dynamic method; messages without generated code here have none. */
    protected Object r(int methodToInvoke, Object arg0, Object arg1) {
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("unchecked")
    M copy() {
        try {
            return (M) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
