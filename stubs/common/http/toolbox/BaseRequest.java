// Stand-in for Volley's JsonObjectRequest under the renamed common.http.toolbox.BaseRequest: the
// real request. Volley's JSON requests send no parameters, so the map from getParams() goes into the
// query string of the URL.
package common.http.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class BaseRequest extends JsonObjectRequest {

    public BaseRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        // A GET that carries its parameters must reach the server each time.
        setShouldCache(false);
    }

    @Override
    public String getUrl() {
        try {
            // Volley's getUrl returns the URL as given. Here the getParams map is appended, and an
            // AuthFailureError from getParams surfaces as an IllegalStateException.
            return withQuery(super.getUrl(), getParams());
        } catch (AuthFailureError error) {
            throw new IllegalStateException(error);
        }
    }

    /** Appends the parameters, URL-encoded, to the query string of url; null values are left out. */
    public static String withQuery(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder query = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() == null) {
                    continue;
                }
                query.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                separator = '&';
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
