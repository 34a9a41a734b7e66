/*
 * A static facade that forwards each call to a static method of class b; initialize is the one
 * method that also calls cu.init.
 */
package unnamed;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.internal.b;
import com.facebook.internal.cu;

public class AdsFacade {
    /**
     * b receives the activity, banner layout, test flag and load listener before cu.init is given
     * the same activity.
     */
    public static void initialize(final Activity activity, RelativeLayout bannerLayout, boolean isTestAd, AdLoadListener adLoadListener) {
        b.a(activity, bannerLayout, isTestAd, adLoadListener);
        cu.init(activity);
    }

    public static String getConfigConstant() {
        return b.a_7();
    }

    public static void start() {
        b.c();
    }

    /**
     * Passes false as the second argument to b.a; showAd likewise passes false to b.b.
     */
    public static void cacheAd(String adZoneId) {
        b.a(adZoneId, false);
    }

    public static void showAd(String adType) {
        b.b(adType, false);
    }

    public static void showAdAt(String adType) {
        b.b_3(adType);
    }

    /**
     * disableAds and enableAds both pass false, to b.a_12 and b.b respectively, so the method
     * called decides the effect rather than the flag.
     */
    public static void disableAds() {
        b.a_12(false);
    }

    public static void enableAds() {
        b.b(false);
    }

    public static void hiddenAllAds() {
        b.n();
    }

    public static boolean isBannerReady() {
        return b.b();
    }

    public static boolean isAdReady() {
        return b.h_3();
    }

    public static boolean isRewardVideoReady() {
        return b.e_2();
    }

    public static boolean isInterstitialReady() {
        return b.a_10();
    }

    public static boolean isInGameReady() {
        return b.g_2();
    }

    /**
     * Each lifecycle hook maps to its own b method: onStart to f, onStop to g, onPause to i,
     * onResume to h, onDestroy to j.
     */
    public static void onStart() {
        b.f();
    }

    public static void onStop() {
        b.g();
    }

    public static void onPause() {
        b.i();
    }

    public static void onResume() {
        b.h();
    }

    public static void onDestroy() {
        b.j();
    }

    public static void setPersonalizedAds(boolean isPa) {
        b.setPersonalizedAds(isPa);
    }

    /**
     * addListener and setListener both call overloads of b.a, chosen by the listener's type.
     */
    public static void addListener(ConfigConstantListener listener) {
        b.a(listener);
    }

    public static void setListener(RewardVideoListener rewardVideoListener) {
        b.a(rewardVideoListener);
    }

    public static boolean showRewardVideo() {
        return b.i_3();
    }
}
