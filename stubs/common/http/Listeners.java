// Stand-in for Volley's Response listener interfaces under the renamed common.http.Listeners.
package common.http;

public final class Listeners {

    private Listeners() {
    }

    public interface ResponseListener {
        void onResponse(Object response);
    }

    public interface ErrorListener {
        void onErrorResponse(NetworkError error);
    }
}
