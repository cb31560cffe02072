/*
 * Stores a Controller while serving as a Controller.Callbacks.Listener, with no behaviour of its
 * own.
 */
package app.support;

public class ProxyHolder implements Controller.Callbacks.Listener {
    public final Controller holder;

    public ProxyHolder(Controller holder) {
        this.holder = holder;
    }
}
