/*
 * Receives a Throwable with a string, or with a string and a float.
 */
package ads.core.impl;

public interface ErrorListener {
    void onError(Throwable message, String n);
    void onErrorDetailed(Throwable message, String value, float n);
}
