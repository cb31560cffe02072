/*
 * Runnable that puts one item into the holder's queue; if put is interrupted, the exception is
 * swallowed and the thread's interrupt flag is set again so code further up the thread can still
 * see it.
 */
package ads.core.impl;

public final class QueueInsertTask implements Runnable {

    public final QueueHolder queueHolder;
    public final QueuedItem item;

    public QueueInsertTask(QueueHolder queueHolder, QueuedItem item) {
        this.queueHolder = queueHolder;
        this.item = item;
    }

    @Override
  public final void run() {
        try {
            queueHolder.queue.put(this.item);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
