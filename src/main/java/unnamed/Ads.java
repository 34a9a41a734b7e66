package unnamed;

public class Ads {

    public enum NetworkType { UNKNOWN }

    public enum AdSize { }

    public enum AdFormat { }

    /**
     * Tells the rewarded listener that the placement's video is ready.
     */
    public static void cacheRewardedVideo(String placementId) {
        SirSdk sdk = SirSdk.getInstance();
        sdk.handler.post(sdk.rewardedEventDispatcher.new ReadyEvent(placementId));
    }
}
