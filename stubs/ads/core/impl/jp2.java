// Stand-in for Guava's ListeningExecutorService (shaded in the ad SDK): an executor.
package ads.core.impl;

import java.util.concurrent.Executor;

/**
 * Only an Executor here, unlike Guava's ListeningExecutorService, which is an ExecutorService
 * whose submit methods return ListenableFuture.
 */
public interface jp2 extends Executor {
}
