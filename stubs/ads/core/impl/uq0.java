// Stand-in for the ad SDK's ad-load component under its obfuscated name: the listener sets a load reports to.
package ads.core.impl;

import java.util.ArrayList;
import java.util.List;

public class uq0 {
    private final Request c = new Request();
    private final Listeners<AppOpenCallback> b = new Listeners<>();

    /** A call made on one listener. */
    public interface Call<L> {
        void x(L listener);
    }

    /** Listeners that z0 makes the same call on. */
    public static class Listeners<L> {
        public final List<L> listeners = new ArrayList<>();

        public void z0(Call<L> call) {
            for (L listener : listeners) {
                call.x(listener);
            }
        }
    }

    /** The request: its id l and its ad listeners f. */
    public static final class Request {
        public String l;
        public final Listeners<r11> f = new Listeners<>();
    }

    public Request zzc() {
        return c;
    }

    /** The app-open callbacks. */
    public Listeners<AppOpenCallback> zzb() {
        return b;
    }
}
