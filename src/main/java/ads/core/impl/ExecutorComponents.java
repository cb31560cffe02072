/*
 * Interface exposing an Executor together with an ExecutionHandler.
 */
package ads.core.impl;

import java.util.concurrent.Executor;

public interface ExecutorComponents {
    Executor getExecutor();
    ExecutionHandler getHandler();
}
