/*
 * Runnable whose constructor ignores both arguments and whose run only reads the static v5.a.
 */
package ads.core.impl;

import ads.core.impl.v5;
import ads.core.impl.y6;

public final class NoOpRunnable implements Runnable {

    public NoOpRunnable(y6 view, String message) {}

    @Override
    public final void run() {
        int value = v5.a;
    }
}
