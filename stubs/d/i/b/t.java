// Stand-in for QuickBlox's ping query (obfuscated name d.i.b.t): pings at once; the answer (on the main
// looper) is a success while the chat service is logged in to the target connection, else an error.
package d.i.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import d.i.c.c_2;
import d.i.c.k.a_2;

public class t {
    public t(u pinger, Object arg, String target, c_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null && target.equals(i_2.j().b)) {
                callback.b(null, new Bundle());
            } else {
                callback.a(new a_2(0, "No response from " + target));
            }
        });
    }
}
