/*
 * r53 provider that, on each zzb call, takes a dw0 from dwProvider, pairs it with the ue0.f
 * executor in an n31, and returns a one-element immutable set after passing it to js.A1.
 */
package ads.core.impl;

import java.util.Collections;
import java.util.Set;

import ads.core.impl.dw0;
import ads.core.impl.jp2;
import ads.core.impl.js;
import ads.core.impl.n31;
import ads.core.impl.o41;
import ads.core.impl.r53;
import ads.core.impl.ue0;
import ads.core.impl.z53;

/**
 * Provides a singleton set.
 *
 */
public final class SingletonSetProvider implements r53 {
    public final z53<dw0> dwProvider;

    /**
     * The o41 module is accepted but not stored.
     */
    public SingletonSetProvider(final o41 module, final z53<dw0> dwProvider) {
        this.dwProvider = dwProvider;
    }

    @Override
    public final Object zzb() {
        // Calls dwProvider every time, so each zzb call builds a new n31 and a new set.
        dw0 dw = this.dwProvider.zzb();
        jp2 executor = ue0.f;
        Set<n31<dw0>> s = Collections.singleton(new n31<dw0>(dw, executor));
        js.A1(s);
        return s;
    }
}
