// Stand-in for QuickBlox's QBEntityCallback (obfuscated name d.i.c.c_2): b = success, a = error.
package d.i.c;

import android.os.Bundle;

import d.i.c.k.a_2;

public interface c_2<T> {
    void b(T result, Bundle params);

    void a(a_2 error);
}
