/*
 * Lazily created process-wide holder for a ServiceOptions value, with a default set that is all
 * zero and all false.
 */
package app.service;

import androidx.annotation.RecentlyNonNull;

public final class ServiceOptionsManager {
    public static final ServiceOptions DEFAULT_OPTIONS = new ServiceOptions(0, false, false, 0, 0);
    public static ServiceOptionsManager instance;
    public ServiceOptions options;

    @RecentlyNonNull
    public static ServiceOptionsManager getInstance() {
        // Locking on the class makes concurrent first calls create only one instance.
        synchronized (ServiceOptionsManager.class) {
            if (instance == null) {
                instance = new ServiceOptionsManager();
            }
        }
        return instance;
    }
}
