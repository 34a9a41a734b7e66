/*
 * Singleton that holds the application context given to init; context stays null until init runs.
 */
package unnamed;

import android.content.Context;

/**
 * Keeps the application context for activity tracking.
 */
public final class ActivityMonitor {
    private static final ActivityMonitor INSTANCE = new ActivityMonitor();
    public Context context;

    public static ActivityMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
