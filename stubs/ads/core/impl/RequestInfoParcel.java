// Stand-in for the ad SDK's request info parcel: its values as a Bundle.
package ads.core.impl;

import android.os.Bundle;

public final class RequestInfoParcel extends BundleParcel {
    public static final Creator<RequestInfoParcel> CREATOR = creator(RequestInfoParcel::new, RequestInfoParcel[]::new);

    public RequestInfoParcel(Bundle values) {
        super(values);
    }
}
