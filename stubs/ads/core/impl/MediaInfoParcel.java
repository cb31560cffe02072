// Stand-in for the ad SDK's media info parcel: its values as a Bundle.
package ads.core.impl;

import android.os.Bundle;

public final class MediaInfoParcel extends BundleParcel {
    public static final Creator<MediaInfoParcel> CREATOR = creator(MediaInfoParcel::new, MediaInfoParcel[]::new);

    public MediaInfoParcel(Bundle values) {
        super(values);
    }
}
