package unnamed;

import java.util.Map;

/**
 * The CacheListener of a plain ad's download: tells the ad dispatcher's listener the outcome.
 * Unlike a rewarded video, nothing is cached, so the zone is not kept.
 */
public final class AssetDownloadCallback implements CacheListener {
    private final SirSdk sdk;
    private final String placementId;

    public AssetDownloadCallback(SirSdk sdk, String placementId, String zoneParams, Map zoneInfo) {
        this.sdk = sdk;
        this.placementId = placementId;
    }

    @Override
    public void onAssetsDownloaded(boolean status, int errorCode, int count) {
        sdk.handler.post(status ? sdk.adEventDispatcher.new ReadyEvent(placementId)
                : sdk.adEventDispatcher.new ErrorEvent(4, placementId, SdkError.ErrorType.ASSETS_DOWNLOAD_FAILURE));
    }
}
