// Stand-in for org.json's JSONObject under its obfuscated name k.a.c_2: the real class, with the
// short names calling its methods. Nested objects and arrays come back as c_2 and a_2.
package k.a;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class c_2 extends JSONObject {

    public c_2() {
    }

    public c_2(String json) throws b_2 {
        // JSONObject(String) throws the checked JSONException from the super call, where it can't be
        // caught; parsing first and copying the fields keeps the constructor's throws clause to b_2.
        super(fields(b_2.call(() -> new JSONObject(json))));
    }

    private c_2(JSONObject o) {
        super(fields(o));
    }

    public static c_2 of(JSONObject o) {
        return o instanceof c_2 ? (c_2) o : new c_2(o);
    }

    private static Map<String, Object> fields(JSONObject o) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String name = it.next();
            fields.put(name, o.opt(name));
        }
        return fields;
    }

    public Object a(String name) throws b_2 {
        return b_2.call(() -> get(name));
    }

    public boolean b(String name) throws b_2 {
        return b_2.call(() -> getBoolean(name));
    }

    public int d(String name) throws b_2 {
        return b_2.call(() -> getInt(name));
    }

    public a_2 e(String name) throws b_2 {
        return b_2.call(() -> a_2.of(getJSONArray(name)));
    }

    public c_2 f(String name) throws b_2 {
        return b_2.call(() -> of(getJSONObject(name)));
    }

    public String h(String name) throws b_2 {
        return b_2.call(() -> getString(name));
    }

    public c_2 B(String name, Object value) throws b_2 {
        b_2.call(() -> put(name, value));
        return this;
    }

    public c_2 z(String name, int value) throws b_2 {
        b_2.call(() -> put(name, value));
        return this;
    }
}
