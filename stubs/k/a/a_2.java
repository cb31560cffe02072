// Stand-in for org.json's JSONArray under its obfuscated name k.a.a_2: the real class, with the
// short names calling its methods. Objects inside come back as c_2.
package k.a;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends JSONArray {

    private a_2(JSONArray array) {
        super(values(array));
    }

    public static a_2 of(JSONArray array) {
        return array instanceof a_2 ? (a_2) array : new a_2(array);
    }

    private static List<Object> values(JSONArray array) {
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            values.add(array.opt(i));
        }
        return values;
    }

    public int h() {
        return length();
    }

    public int d(int index) throws b_2 {
        return b_2.call(() -> getInt(index));
    }

    public c_2 e(int index) throws b_2 {
        return b_2.call(() -> c_2.of(getJSONObject(index)));
    }

    public String f(int index) throws b_2 {
        return b_2.call(() -> getString(index));
    }
}
