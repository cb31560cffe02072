// Stand-in for Volley's JsonObjectRequest under the renamed common.http.toolbox.BaseRequest: the
// real request, with the response handed on as json.JsonObject. Volley's JSON requests send no
// parameters, so the map from getParams() goes into the query string of the URL.
package common.http.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.JsonObjectRequest;

import common.http.Listeners;
import common.http.NetworkError;
import d.b.b.w.h_2;
import json.JsonObject;

public class BaseRequest extends JsonObjectRequest {

    public BaseRequest(int method, String url, JsonObject jsonRequest, Listeners.ResponseListener listener,
                       Listeners.ErrorListener errorListener) {
        super(method, url, jsonRequest, response -> listener.onResponse(JsonObject.of(response)),
                error -> errorListener.onErrorResponse(new NetworkError(error)));
        setShouldCache(false);
    }

    @Override
    public String getUrl() {
        try {
            return h_2.withQuery(super.getUrl(), getParams());
        } catch (AuthFailureError error) {
            throw new IllegalStateException(error);
        }
    }
}
