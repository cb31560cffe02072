/*
 * Empty nested marker interfaces that declare no methods.
 */
package app.support;

/**
 * Type names ProxyHolder is built on; nothing calls into them.
 */
public interface Controller {
    interface Callbacks {
        interface Listener {
        }
    }
}
