/*
 * A single volatile flag, so that a write on one thread is seen by readers on other threads.
 */
package lib.engine.sdk.data.model;

/**
 * Result of entering the call server; success is set later, from the socket thread, once the
 * server has given this user an id.
 */
public class EnterResponse {
    public volatile boolean success;
}
