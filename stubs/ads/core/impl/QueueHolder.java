// Stand-in for the ad SDK's work queue holder: a bounded blocking queue.
package ads.core.impl;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class QueueHolder {
    public final BlockingQueue<QueuedItem> queue;

    public QueueHolder(int capacity) {
        this.queue = new ArrayBlockingQueue<>(capacity);
    }
}
