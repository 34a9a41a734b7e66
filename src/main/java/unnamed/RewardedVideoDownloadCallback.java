/*
 * Continues a rewarded-video request once its assets finish downloading. A failed download is
 * posted as an error event with code 4. A successful one records the placement in the rewarded
 * cache and then asks Ads to cache the video.
 */
package unnamed;

import java.util.Map;

public final class RewardedVideoDownloadCallback implements CacheListener {

    public final SirSdk sdk;

    public final String placementId;
    public final String zoneParams;
    public final Map zoneInfo;

    public RewardedVideoDownloadCallback(SirSdk sdk, String placementId, String zoneParams, Map zoneInfo) {
        this.sdk = sdk;
        this.placementId = placementId;
        this.zoneParams = zoneParams;
        this.zoneInfo = zoneInfo;
    }

    @Override
    public void onAssetsDownloaded(boolean status, int errorCode, int count) {
        if (status == false) {
            sdk.handler.post(sdk.rewardedEventDispatcher.new ErrorEvent(4, placementId, SdkError.ErrorType.ASSETS_DOWNLOAD_FAILURE));
        }
        else {
            // An existing cache entry is kept, so downloading again for the same placement does
            // not replace its stored parameters.
            if (sdk.rewardedVideoCache.get(placementId) == null) {
                sdk.rewardedVideoCache.put(placementId, zoneParams, zoneInfo);
            }
            Ads.cacheRewardedVideo(placementId);
        }
    }
}
