// Stand-in for what the ad SDK's small parcels (ad size, slot config, load info...) share here: their values as a Bundle.
package ads.core.impl;

import android.os.Bundle;
import android.os.Parcel;

import java.util.function.Function;
import java.util.function.IntFunction;

import app.service.parcel.ParcelableBase;

public abstract class BundleParcel extends ParcelableBase {
    public final Bundle values;

    protected BundleParcel(Bundle values) {
        this.values = values;
    }

    /** The CREATOR of a parcel made from its Bundle. */
    protected static <T> Creator<T> creator(Function<Bundle, T> make, IntFunction<T[]> array) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return make.apply(in.readBundle(BundleParcel.class.getClassLoader()));
            }

            @Override
            public T[] newArray(int size) {
                return array.apply(size);
            }
        };
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(values);
    }
}
