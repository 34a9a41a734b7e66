package unnamed;

import android.content.SharedPreferences;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigMerger {

    /**
     * Puts parsed's keys into current; true when a key was new or its value differs. prefs is not read.
     */
    public static boolean hasChanged(JSONObject current, JSONObject parsed, SharedPreferences prefs) {
        boolean changed = false;
        try {
            for (Iterator<String> keys = parsed.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = parsed.get(key);
                if (!current.has(key) || !String.valueOf(current.get(key)).equals(String.valueOf(value)))
                    changed = true;
                current.put(key, value);
            }
        } catch (JSONException ex) {
            // keys come from parsed, so get and put cannot fail
        }
        return changed;
    }
}
