/*
 * Abstract Binder that registers itself under the given descriptor. A same-process
 * queryLocalInterface for that descriptor then returns this object directly.
 */
package base.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder that is its own interface: a same-process query for its descriptor returns it.
 */
public abstract class BinderBase extends Binder implements IInterface {
    protected BinderBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
