// Stand-in for Google Play services' ObjectWrapper: wraps an object to hand it across a binder boundary.
package ads.wrapper;

/**
 * Only holds the object here, unlike Play services' ObjectWrapper, which is itself a Binder stub.
 */
public final class ObjectHolder<T> implements WrappedObject {
    public final T wrapped;

    public ObjectHolder(T wrapped) {
        this.wrapped = wrapped;
    }
}
