package unnamed;

import android.content.Context;

/**
 * Keeps the application context for device details.
 */
public final class DeviceEnvironment {
    public static Context context;

    public static void init(Context context) {
        DeviceEnvironment.context = context.getApplicationContext();
    }
}
