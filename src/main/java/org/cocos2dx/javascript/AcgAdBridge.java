/*
 * Static entry points for the game's script side to drive ads; every method forwards straight to
 * AdsFacade, and the readiness checks return its answers unchanged.
 */
package org.cocos2dx.javascript;

import unnamed.AdsFacade;

// Ads asked for by JS, handed to AdsFacade.
public class AcgAdBridge {
    public static void start() { AdsFacade.start(); }

    public static boolean isBannerReady() { return AdsFacade.isBannerReady(); }

    public static boolean isInterstitialReady() { return AdsFacade.isInterstitialReady(); }

    public static boolean isRewardVideoReady() { return AdsFacade.isRewardVideoReady(); }

    public static boolean isInGameReady() { return AdsFacade.isInGameReady(); }

    public static void showAdsBanner(String placementId) { AdsFacade.showAd(placementId); }

    /**
     * Goes to the same AdsFacade.showAd call as showAdsBanner, so the two differ only in name.
     */
    public static void showNativeAdBanner(String placementId) { AdsFacade.showAd(placementId); }

    public static void showInGameAd(String placementId) { AdsFacade.showAdAt(placementId); }

    /**
     * The interstitial is shown under the fixed placement "interstitial", not a caller-chosen id.
     */
    public static void showAds() { AdsFacade.showAd("interstitial"); }

    public static void showRewardVideo() { AdsFacade.showRewardVideo(); }

    public static void hideAllAds() { AdsFacade.hiddenAllAds(); }

    /**
     * Hides every ad, not only the banner, just as hideAllAds and hideNativeAdBanner do.
     */
    public static void hideAdsBanner() { AdsFacade.hiddenAllAds(); }

    public static void hideNativeAdBanner() { AdsFacade.hiddenAllAds(); }
}
