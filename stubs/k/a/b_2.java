// Stand-in for org.json's JSONException under its obfuscated name k.a.b_2.
package k.a;

import org.json.JSONException;

public class b_2 extends JSONException {

    public b_2(String message) {
        super(message);
    }

    /** A JSON call whose JSONException is rethrown as b_2. */
    interface Call<T> {
        T run() throws JSONException;
    }

    static <T> T call(Call<T> call) throws b_2 {
        try {
            return call.run();
        } catch (JSONException e) {
            throw e instanceof b_2 ? (b_2) e : new b_2(e.getMessage());
        }
    }
}
