/*
 * c73 subclass whose a() first sets the p21 inside builder d_4 to the empty string and then to a
 * string resolved once through the reflective method e. The resolved string is cached in a static
 * field, so only the first successful call per class loader invokes e. The constructor passes
 * empty strings and 1 to the superclass along with the caller, config and id.
 */
package ads.core.impl;

import java.lang.reflect.InvocationTargetException;

import ads.core.impl.c73;
import ads.core.impl.do0;
import ads.core.impl.p03;
import ads.core.impl.p21;
import ads.core.impl.y03;

public final class ReflectiveInfoSetter extends c73 {
    /**
     * Declared volatile so the unlocked null check in a() sees a value written by another thread
     * under the lock.
     */
    public static volatile String cachedVersion = null;
    public static final Object lock = new Object();

    public ReflectiveInfoSetter(p03 caller, do0 config, int id) {
        super(caller, "", "", config, id, 1);
    }

    @Override
    public final void a() throws IllegalAccessException, InvocationTargetException {
        y03 sb = this.d_4;
        if (sb.e) {
            sb.h();
            sb.e = false;
        }
        p21.I((p21) sb.d_4, "");
        // Resolve the value once via reflection.
        if (cachedVersion == null) {
            synchronized (lock) {
                // Checked again under the lock so that concurrent callers invoke e only once; a
                // null result leaves the field null, and a later call tries e again.
                if (cachedVersion == null) {
                    // Invoked with a null receiver, so e must be a static method returning a
                    // String, and any reflection exception propagates out of a().
                    cachedVersion = (String) e.invoke(null);
                }
            }
        }
        // The second write happens while holding the builder's monitor.
        synchronized (this.d_4) {
            y03 sb2 = this.d_4;
            String version = cachedVersion;
            if (sb2.e) {
                sb2.h();
                sb2.e = false;
            }
            p21.I((p21) sb2.d_4, version);
        }
    }
}
