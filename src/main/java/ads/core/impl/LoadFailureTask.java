/*
 * Runnable that passes to owner.d_4.K an error built by js.z2 from code 6 and two null arguments.
 */
package ads.core.impl;

import ads.core.impl.js;
import ads.core.impl.t52;

public final class LoadFailureTask implements Runnable {
    public final t52 owner;

    public LoadFailureTask(final t52 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        t52 holder = this.owner;
        holder.d_4.K(js.z2(6, null, null));
    }
}
