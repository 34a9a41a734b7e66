package unnamed;

import android.util.Log;

// Writes a caught exception to the Android log, tagged with the class it happened in.
public final class ErrorLogger {
    public static void log(Class<?> cls, String message, Exception e) {
        Log.e(cls.getSimpleName(), message, e);
    }
}
