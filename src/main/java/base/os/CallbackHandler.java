/*
 * Handler subclass that only passes its looper and callback on to Handler's constructor.
 */
package base.os;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on a given looper whose messages go to a Handler.Callback.
 */
public class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
