// Stand-in for Volley's JsonArrayRequest under its obfuscated name d.b.b.w.g_2: the real request.
// The map from e() goes into the query string, as in h_2.
package d.b.b.w;

import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

import java.util.Map;

import d.b.b.a_2;
import d.b.b.q;
import d.b.b.u;

public class g_2 extends JsonArrayRequest {

    public g_2(int method, String url, JSONArray jsonRequest, q.b_2<JSONArray> listener, q.a_2 errorListener) {
        super(method, url, jsonRequest, response -> listener.a(response),
                error -> errorListener.a(new u(error)));
        setShouldCache(false);
    }

    /** The request parameters (Volley's getParams); none by default. */
    public Map<String, String> e() throws a_2 {
        return null;
    }

    @Override
    public String getUrl() {
        try {
            return h_2.withQuery(super.getUrl(), e());
        } catch (a_2 error) {
            throw new IllegalStateException(error);
        }
    }
}
