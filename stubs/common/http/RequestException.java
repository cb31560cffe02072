// Stand-in for Volley's AuthFailureError under the renamed common.http.RequestException.
package common.http;

import com.android.volley.AuthFailureError;

public class RequestException extends AuthFailureError {
}
