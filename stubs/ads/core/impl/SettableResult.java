// Stand-in for the ad SDK's settable future: completes with the value it was made for once set() is called.
package ads.core.impl;

import java.util.concurrent.CompletableFuture;

public final class SettableResult<T> extends CompletableFuture<T> implements PendingResult<T> {
    private final T value;

    public SettableResult(T value) {
        this.value = value;
    }

    public boolean set() {
        return complete(value);
    }
}
