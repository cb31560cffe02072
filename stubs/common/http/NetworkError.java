// Stand-in for Volley's VolleyError under the renamed common.http.NetworkError: the real class.
package common.http;

import com.android.volley.VolleyError;

public class NetworkError extends VolleyError {

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
