// Stand-in for QuickBlox's looper executor (named SessionLogger here): once started, it runs the tasks
// given to execute(...) one at a time, in order, on its own thread named after the owner class.
package app.call;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SessionLogger {
    public final String name;
    public ExecutorService thread;

    public SessionLogger(Class<?> owner) {
        name = owner.getSimpleName();
    }

    public synchronized void start() {
        if (thread == null) {
            thread = Executors.newSingleThreadExecutor(task -> new Thread(task, name));
        }
    }

    public void init() {
        start();
    }

    public synchronized void execute(Runnable task) {
        thread.execute(task);
    }
}
