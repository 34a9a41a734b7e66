package unnamed;

import android.util.Log;

// Writes a debug message to the Android log.
public final class DebugLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
