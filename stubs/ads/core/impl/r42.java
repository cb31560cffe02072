// Stand-in for the ad SDK's app-open ad loader under its obfuscated name: its pending load h, load state d_4,
// current component e, executor b, and c(source) that builds a component for a request source.
package ads.core.impl;

import java.util.concurrent.Executor;

public class r42 {
    public Object h;
    public final e52 d_4 = new e52();
    public final Current e = new Current();
    public final Executor b;

    public r42(Executor b) {
        this.b = b;
    }

    public Builder c(q42 source) {
        return new Builder(source);
    }

    /** The component of the load in progress, if any. */
    public static final class Current {
        public uq0 a;

        public Object zzc() {
            return a;
        }
    }

    /** Builds a component whose request reports to the source's ad listeners. */
    public static final class Builder {
        private final q42 source;

        Builder(q42 source) {
            this.source = source;
        }

        public Object zzf() {
            uq0 component = new uq0();
            component.zzc().f.listeners.addAll(source.a);
            return component;
        }
    }
}
