/*
 * Holds a state code and a service interface; setState replaces both together under the object's
 * lock, so readers synchronized on it see a matching pair.
 */
package app.service;

import android.os.IInterface;

/**
 * Client of a bound service: its connection state and the service interface it holds.
 */
public class ServiceClient {
    public int state;
    public IInterface service;

    public synchronized void setState(int state, IInterface service) {
        this.state = state;
        this.service = service;
    }
}
