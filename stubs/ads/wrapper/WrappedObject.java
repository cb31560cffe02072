// Stand-in for Google Play services' IObjectWrapper: an object handed across a binder boundary.
package ads.wrapper;

public interface WrappedObject {
}
