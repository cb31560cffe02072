// Stand-in for the ad SDK's connection info parcel: its values as a Bundle.
package ads.core.impl;

import android.os.Bundle;

public final class ConnectionInfoParcel extends BundleParcel {
    public static final Creator<ConnectionInfoParcel> CREATOR = creator(ConnectionInfoParcel::new, ConnectionInfoParcel[]::new);

    public ConnectionInfoParcel(Bundle values) {
        super(values);
    }
}
