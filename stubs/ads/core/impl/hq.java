// Stand-in for the ad SDK's ad request builder internals under its obfuscated name: network extras by
// class (c), mediation adapter extras by adapter class name (b) and custom event extras by class name (d).
package ads.core.impl;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import java.util.HashMap;
import java.util.Map;

public class hq {
    public final Bundle b = new Bundle();
    public final Map<Class<? extends NetworkExtras>, NetworkExtras> c = new HashMap<>();
    public final Bundle d = new Bundle();

    public void a(NetworkExtras extras) {
        c.put(extras.getClass(), extras);
    }

    public void b(Class<? extends CustomEvent> customEvent, Bundle extras) {
        d.putBundle(customEvent.getName(), extras);
    }
}
