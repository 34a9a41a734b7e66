/*
 * Singleton holding the ad SDK's state: a main-looper handler, separate dispatchers for regular
 * and rewarded events, an asset manager, a rewarded cache and the config. The config is read from
 * shared preferences at construction and, when a config URL is set, requested again through
 * ConfigLoader with a response handler bound to this instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad request SDK: one instance, made by initialize; getInstance() is null until then.
 */
public class SirSdk {
    private static SirSdk instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final EventDispatcher adEventDispatcher = new EventDispatcher();
    public final EventDispatcher rewardedEventDispatcher = new EventDispatcher();
    public final AdAssetManager assetManager;
    public final RewardedVideoCache rewardedVideoCache = new RewardedVideoCache();
    public final SharedPreferences preferences;
    public JSONObject currentConfig;
    public boolean configRequestPending;
    public boolean initializationReported;

    private SirSdk(Context context) {
        preferences = context.getSharedPreferences("sir_sdk", Context.MODE_PRIVATE);
        try {
            // A missing key parses the default "{}"; a stored string that is not valid JSON falls
            // back to an empty object, so currentConfig is never null after construction.
            currentConfig = new JSONObject(preferences.getString("config", "{}"));
        } catch (JSONException ex) {
            currentConfig = new JSONObject();
        }
        assetManager = new AdAssetManager(new File(context.getCacheDir(), "sir_assets"), handler);
    }

    public static SirSdk getInstance() {
        return instance;
    }

    /**
     * Makes the instance (a new one on every call) and, when SdkState.configUrl is set, loads the config.
     */
    public static void initialize(Context context) {
        // The static field is assigned before loading starts, so getInstance() already returns the
        // new instance while the request is pending.
        SirSdk sdk = instance = new SirSdk(context);
        if (SdkState.configUrl != null) {
            sdk.configRequestPending = true;
            new ConfigLoader(SdkState.configUrl).load(new ConfigResponseHandler(sdk, null));
        }
    }
}
