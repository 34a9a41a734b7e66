package unnamed;

import android.content.Context;

// Manages SDK initialization.
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    public boolean initialized;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Provides the version of the SDK.
     *
     * @return - current version of the SDK
     */
    public String getVersion() {
        return "1.2.22-Ironsrc";
    }

    /**
     * Initializes SDK once.
     *
     * @param context - application context
     */
    public void initialize(Context context) {

        //validate that context is not null
        requireContext(context);
        // Only the first call runs the monitor setup; later calls return right after the context
        // check.
        if (!isInitialized()) {
            // The flag is set before the init calls, so if one throws it stays true and the setup
            // isn't retried.
            setInitialized(true);

            ActivityMonitor.getInstance().init(context);
            SessionMonitor.getInstance().init(context);
            DeviceEnvironment.init(context);
            AudioMonitor.getInstance().init(context);
        }
    }

    /**
     * Setting it false lets initialize run the setup again.
     */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public final void requireContext(Context context) {
        Validator.checkNotNull(
                context,
                "Application Context cannot be null"
        );
    }

    /**
     * Check if SDK has been initialized.
     *
     * @return - true if SDK has been initialized, otherwise false.
     */
    public boolean isInitialized() {
        return initialized;
    }
}
