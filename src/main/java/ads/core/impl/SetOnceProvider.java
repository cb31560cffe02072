package ads.core.impl;

import ads.core.impl.r53;
import ads.core.impl.z53;

/**
 * A generic Provider that can only have its delegate set once.
 *
 */
public final class SetOnceProvider<T> implements r53<T> {
    public z53<T> provider;

    /**
     * Throws {@link IllegalStateException} if {@link SetOnceProvider} delegate is
     * already set. Otherwise, sets the delegate.
     */
    public static <T> void setOnce(z53<T> setter, z53<T> provider) {
        SetOnceProvider<T> s = (SetOnceProvider<T>) setter;
        if (s.provider != null) {
            throw new IllegalStateException();
        }
        s.provider = provider;
    }

    @Override
    public final T zzb() {
        z53<T> current = this.provider;
        if (current == null) {
            throw new IllegalStateException();
        }
        return current.zzb();
    }
}
