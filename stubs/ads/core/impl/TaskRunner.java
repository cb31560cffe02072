// Stand-in for the ad SDK's task runner: a task and the executor it runs on.
package ads.core.impl;

import java.util.concurrent.Executor;

public final class TaskRunner<T> {
    public final T task;
    public final Executor executor;

    public TaskRunner(T task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
