/*
 * Turns a JSON object string into plain Java collections by walking it recursively, so callers
 * need no org.json types.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParams {

    /**
     * The JSON object as a Map: objects become maps, arrays lists, JSON null null.
     */
    public static Map toMap(String json) throws JSONException {
        // Throws JSONException when the text is not a JSON object, so an array or malformed string
        // fails here.
        return (Map) convert(new JSONObject(json));
    }

    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Recursion depth follows the JSON nesting depth; keys land in a HashMap, so their
                // order is lost.
                map.put(key, convert(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++)
                list.add(convert(array.get(i)));
            return list;
        }
        // Strings, numbers and booleans pass through as org.json parsed them; only the
        // JSONObject.NULL sentinel becomes Java null, kept under its key.
        return value == JSONObject.NULL ? null : value;
    }
}
