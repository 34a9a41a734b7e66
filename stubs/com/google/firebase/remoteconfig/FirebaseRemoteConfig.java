// Replacement for Firebase Remote Config. The server is a JSON object in the file that the system
// property remoteconfig.file names; a fetch serves its values. A key not fetched gives the
// library default.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private JSONObject values = new JSONObject();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    // Fails when the setting is unset or the file is missing or not a JSON object; the values
    // fetched before stay.
    public Task<Void> fetch() {
        return new Task<>(() -> {
            String file = System.getProperty("remoteconfig.file");
            if (file == null) {
                throw new FileNotFoundException("remoteconfig.file is not set");
            }
            values = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
            return null;
        });
    }

    public String getString(String key) {
        return values.optString(key, "");
    }

    public long getLong(String key) {
        return values.optLong(key, 0);
    }

    public double getDouble(String key) {
        return values.optDouble(key, 0);
    }

    public boolean getBoolean(String key) {
        return values.optBoolean(key, false);
    }
}
