/*
 * Starts asset downloads for ad placements and reports any failure through the SDK's event
 * dispatchers. Both request methods follow the same steps. They validate the placement and zone
 * parameters, clear SdkState.initializationNotified, parse the parameters into a map, and pass
 * that map to the asset downloader. The downloader also gets a fresh counter and a callback that
 * carries the request on once it finishes. The two methods differ only in which dispatcher
 * receives errors and which callback type is built.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestHelper {

    public static void requestAssetDownload(String placementId, String zoneParams) {
        SirSdk sdk = SirSdk.getInstance();

        if (!isValidRequest(placementId, zoneParams)) {
            // the SDK may not be initialized yet, then there is nobody to notify
            if (sdk != null) {
                // The error event, with code 4 and INTERNAL, is posted to the SDK handler, so
                // listeners get it on that handler's thread rather than the caller's.
                sdk.handler.post(sdk.adEventDispatcher.new ErrorEvent(4, placementId, SdkError.ErrorType.INTERNAL));
            }
            return;
        }
        // The flag is cleared only after validation succeeds, so a rejected request leaves it
        // unchanged.
        SdkState.initializationNotified = false;

        try {
            Map zoneInfo = JsonParams.toMap(zoneParams);

            AtomicInteger retryCount = new AtomicInteger();

            CacheListener cacheListener = new AssetDownloadCallback(sdk, placementId, zoneParams, zoneInfo);

            sdk.assetManager.downloader.download(1, zoneInfo, retryCount, cacheListener);
        }
        catch (Exception ex) {
            // Any exception thrown while parsing the parameters or starting the download is
            // reported as ASSETS_DOWNLOAD_FAILURE. The sdk reference is non-null here because
            // isValidRequest already required an instance.
            sdk.handler.post(sdk.adEventDispatcher.new ErrorEvent(4, placementId, SdkError.ErrorType.ASSETS_DOWNLOAD_FAILURE));
        }
    }

    public static void requestRewardedVideoDownload(String placementId, String zoneParams) {
        SirSdk sdk = SirSdk.getInstance();

        if (!isValidRequest(placementId, zoneParams)) {
            // the SDK may not be initialized yet, then there is nobody to notify
            if (sdk != null) {
                sdk.handler.post(sdk.rewardedEventDispatcher.new ErrorEvent(4, placementId, SdkError.ErrorType.INTERNAL));
            }
            return;
        }
        SdkState.initializationNotified = false;

        try {
            Map zoneInfo = JsonParams.toMap(zoneParams);

            AtomicInteger retryCount = new AtomicInteger();

            CacheListener cacheListener = new RewardedVideoDownloadCallback(sdk, placementId, zoneParams, zoneInfo);

            sdk.assetManager.downloader.download(1, zoneInfo, retryCount, cacheListener);
        }
        catch (Exception ex) {
            sdk.handler.post(sdk.rewardedEventDispatcher.new ErrorEvent(4, placementId, SdkError.ErrorType.ASSETS_DOWNLOAD_FAILURE));
        }
    }

    /**
     * Returns true only when an SDK instance exists, both strings are non-empty, and zoneParams
     * parses as a JSON object that EventReporter.validate processes without a JSONException.
     */
    public static boolean isValidRequest(String placementId, String zoneParams) {
        if (SirSdk.getInstance() == null)
            return false;

        if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(zoneParams))
            return false;

        try {
            EventReporter.validate(new JSONObject(zoneParams));
        } catch (JSONException ex) {
            return false;
        }
        return true;
    }
}
