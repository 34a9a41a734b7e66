/*
 * Process-wide singleton holding the application context; context stays null until init is called.
 */
package unnamed;

import android.content.Context;

/**
 * Keeps the application context for session tracking.
 */
public final class SessionMonitor {
    private static final SessionMonitor INSTANCE = new SessionMonitor();
    public Context context;

    public static SessionMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
