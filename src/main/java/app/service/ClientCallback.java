/*
 * Abstract callback tied to one ServiceClient and a fixed value; subclasses define onResult.
 */
package app.service;

/**
 * Callback of a ServiceClient that carries the value handed to onResult.
 */
public abstract class ClientCallback {
    public final ServiceClient client;
    public final Object value;

    public ClientCallback(ServiceClient client, Object value) {
        this.client = client;
        this.value = value;
    }

    public abstract void onResult(Object result);
}
