// Stand-in for Volley's JsonArrayRequest under the renamed common.http.toolbox.BaseArrayRequest: the
// real request. The map from getParams() goes into the query string, as in BaseRequest.
package common.http.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

public class BaseArrayRequest extends JsonArrayRequest {

    public BaseArrayRequest(int method, String url, JSONArray jsonRequest, Response.Listener<JSONArray> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        // Volley caches requests by default; this one turns caching off.
        setShouldCache(false);
    }

    @Override
    public String getUrl() {
        try {
            return BaseRequest.withQuery(super.getUrl(), getParams());
        } catch (AuthFailureError error) {
            throw new IllegalStateException(error);
        }
    }
}
