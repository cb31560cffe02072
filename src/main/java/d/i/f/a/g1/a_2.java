/*
 * Tagged logger with one process-wide instance. c(tag) creates it on the first call, and later
 * calls return that same instance and ignore their tag. a, b and d write debug, error and warning
 * entries under "tag.subTag", for example "X.Y" for tag X and subTag Y. They log only while f0.d
 * is true and the subTag is not in the static set c.
 */
package d.i.f.a.g1;

import android.util.Log;

import app.call.f0;

import java.util.HashSet;
import java.util.Set;

public class a_2 {
    public static a_2 b;
    public static Set<String> c = new HashSet<>();
    public final String a;

    public a_2(String tag) {
        a = tag;
    }

    public static a_2 c(String tag) {
        synchronized (a_2.class) {
            if (b == null) {
                b = new a_2(tag);
            }
        }
        return b;
    }

    public void a(String subTag, String message) {
        if (f0.d && !c.contains(subTag)) {
            Log.d(a + "." + subTag, message);
        }
    }

    public void b(String subTag, String message) {
        if (f0.d && !c.contains(subTag)) {
            Log.e(a + "." + subTag, message);
        }
    }

    public void d(String subTag, String message) {
        if (f0.d && !c.contains(subTag)) {
            Log.w(a + "." + subTag, message);
        }
    }
}
