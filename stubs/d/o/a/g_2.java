// Stand-in for an emoji library's EmojiResultReceiver, under its shrunk name: passes the keyboard's
// answer to a show request on to the popup.
package d.o.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class g_2 extends ResultReceiver {
    public e_2 c;

    public g_2(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (c != null) {
            c.c(resultCode);
        }
    }
}
