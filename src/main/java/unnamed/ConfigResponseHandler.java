/*
 * Handles the outcome of a config request. Success and failure both clear the SDK's pending flag,
 * run the optional callback, and report initialization to the global listener the first time
 * either one runs. On success, the "response" object is saved to preferences under "config", but
 * only when ConfigMerger reports that it differs from the current config.
 */
package unnamed;

import org.json.JSONObject;

public class ConfigResponseHandler implements ConfigLoader.ConfigLoadCallback {
    public final Runnable callback;
    public final SirSdk sdk;

    public ConfigResponseHandler(SirSdk sdk, Runnable callback) {
        this.callback = callback;
        this.sdk = sdk;
    }

    @Override
    public void onSuccess(ConfigLoader loader, JSONObject config) {
        sdk.configRequestPending = false;

        JSONObject parsed = JsonUtils.optJSONObject(config, "response");

        if (parsed != null && ConfigMerger.hasChanged(sdk.currentConfig, parsed, sdk.preferences))
            sdk.preferences.edit().putString("config", parsed.toString()).apply();

        if (callback != null)
            callback.run();

        // The flag is set even when no listener is registered, so a listener added later is never
        // told about this initialization.
        if (!sdk.initializationReported) {
            if (SdkState.initializationListener != null)
                SdkState.initializationListener.didInitialize();
            sdk.initializationReported = true;
        }
    }

    @Override
    public void onFailure(ConfigLoader loader, SdkError error) {
        sdk.configRequestPending = false;

        if (callback != null)
            callback.run();

        if (!sdk.initializationReported) {
            if (SdkState.initializationListener != null)
                SdkState.initializationListener.didInitialize();
            sdk.initializationReported = true;
        }
    }
}
