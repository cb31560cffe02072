// Stand-in for QuickBlox's paged JSON query base (obfuscated name d.i.c.n.b_2). A subclass sets the
// request method (n), its parameters (o) and its path (g); g is also the response parser, k the paging.
package d.i.c.n;

import android.text.TextUtils;

import com.quickblox.core.parser.QBJsonParser;
import com.quickblox.core.rest.RestRequest;

import d.i.c.o.e_2;

import java.util.Map;

public abstract class b_2 {
    public QBJsonParser g;
    public e_2 k;

    public abstract void o(RestRequest request);

    public abstract String g();

    public abstract void n(RestRequest request);

    // The path made of the given parts.
    public String b(String... parts) {
        return TextUtils.join("/", parts);
    }

    // Puts a parameter that has a value.
    public void m(Map<String, Object> parameters, String key, Object value) {
        if (value != null) {
            parameters.put(key, value);
        }
    }
}
