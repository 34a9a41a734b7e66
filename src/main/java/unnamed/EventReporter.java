package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    /**
     * A zone must hold an "assets" array, the URLs of its files.
     */
    public static void validate(JSONObject zone) throws JSONException {
        zone.getJSONArray("assets");
    }
}
