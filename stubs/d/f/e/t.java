// Stand-in for Gson's JsonObject under its obfuscated name d.f.e.t. Gson's class is final, so this
// holds one and hands the short names on to it.
package d.f.e;

import com.google.gson.JsonObject;

public class t {

    private final JsonObject json = new JsonObject();

    public void i(String property, String value) {
        json.addProperty(property, value);
    }

    public void h(String property, Number value) {
        json.addProperty(property, value);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
