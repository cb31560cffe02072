// Stand-in for org.json's JSONException under its obfuscated name k.a.b_2.
package k.a;

import org.json.JSONException;

public class b_2 extends JSONException {

    public b_2(String message) {
        super(message);
    }

    static b_2 of(JSONException e) {
        return e instanceof b_2 ? (b_2) e : new b_2(e.getMessage());
    }
}
