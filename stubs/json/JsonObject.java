// Stand-in for org.json's JSONObject under the renamed json.JsonObject: the real class, whose
// getBoolean throws the renamed exception.
package json;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class JsonObject extends JSONObject {

    private JsonObject(Map<String, Object> fields) {
        super(fields);
    }

    public static JsonObject of(JSONObject o) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String name = it.next();
            fields.put(name, o.opt(name));
        }
        return new JsonObject(fields);
    }

    @Override
    public boolean getBoolean(String name) throws JsonException {
        try {
            return super.getBoolean(name);
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }
}
