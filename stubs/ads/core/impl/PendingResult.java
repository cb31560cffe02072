// Stand-in for the ad SDK's listenable future: a result that may come later.
package ads.core.impl;

import java.util.concurrent.Future;

public interface PendingResult<V> extends Future<V> {
}
