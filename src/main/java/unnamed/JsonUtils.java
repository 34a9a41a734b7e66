package unnamed;

import org.json.JSONObject;

public class JsonUtils {

    /**
     * The object under the key; null when json is null or the key holds no object.
     */
    public static JSONObject optJSONObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }
}
