// Stand-in for org.json's JSONException under the renamed json.JsonException: the real class.
package json;

import org.json.JSONException;

public class JsonException extends JSONException {

    public JsonException(String message) {
        super(message);
    }
}
