/*
 * Builds a debug string of the form SimpleName{key=value, ...} from entries added in call order.
 */
package app.service;

import androidx.annotation.RecentlyNonNull;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;

import java.util.ArrayList;
import java.util.List;

public final class ToStringHelper {
    public final Object instance;
    public final List<String> values;

    @RecentlyNonNull
    public ToStringHelper add(@RecentlyNonNull String keyName, Object value) {
        List<String> list = values;
        TransferThreadPool.m(keyName);
        String valueText = String.valueOf(value);
        list.add(new StringBuilder(keyName.length() + 1 + valueText.length()).append(keyName).append("=").append(valueText).toString());
        return this;
    }

    @Override
    @RecentlyNonNull
    public String toString() {
        StringBuilder sb = new StringBuilder(100);
        sb.append(instance.getClass().getSimpleName());
        sb.append('{');
        int size = values.size();
        // The separator goes only between entries: for a Point with x=1 and y=2 the result is
        // Point{x=1, y=2}, and with no entries it is Point{}.
        for (int i = 0; i < size; i++) {
            sb.append(values.get(i));
            if (i < size - 1) {
                sb.append(", ");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    public ToStringHelper(Object obj) {
        TransferThreadPool.m(obj);
        this.instance = obj;
        this.values = new ArrayList<>();
    }
}
