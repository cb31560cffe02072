// Stand-in for a repackaged org.json JSONObject (obfuscated name util.json.JsonObject).
package util.json;

import org.json.JSONObject;

public class JsonObject extends JSONObject {
}
