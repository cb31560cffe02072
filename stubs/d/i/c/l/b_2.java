// Stand-in for QuickBlox's StringifyArrayList (obfuscated name d.i.c.l.b_2): a list that joins its items.
package d.i.c.l;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;

public class b_2<E> extends ArrayList<E> {
    public b_2() {
    }

    public b_2(Collection<? extends E> items) {
        super(items);
    }

    // The items joined with commas.
    public String c() {
        return TextUtils.join(",", this);
    }
}
