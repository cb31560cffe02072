// Stand-in for Volley's JsonObjectRequest under its obfuscated name d.b.b.w.h_2: the real request.
// Volley's JSON requests send no parameters, so the map that subclasses return from e() goes into
// the query string of the URL.
package d.b.b.w;

import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import d.b.b.a_2;
import d.b.b.q;
import d.b.b.u;
import org.json.JSONObject;

public class h_2 extends JsonObjectRequest {

    public h_2(int method, String url, JSONObject jsonRequest, q.b_2<JSONObject> listener, q.a_2 errorListener) {
        super(method, url, jsonRequest, response -> listener.a(response),
                error -> errorListener.a(new u(error)));
        // A GET that carries its parameters must reach the server each time.
        setShouldCache(false);
    }

    /** The request parameters (Volley's getParams); none by default. */
    public Map<String, String> e() throws a_2 {
        return null;
    }

    @Override
    public String getUrl() {
        try {
            return withQuery(super.getUrl(), e());
        } catch (a_2 error) {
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
