// Stand-in for the ad SDK's entry class (the SDK is not rebuilt): plain state, no ad network.
// Once started, with ads on, every ad counts as loaded and shows as a placeholder.
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pl.ads.view.DIYFacebookActivity;
import com.pl.ads.view.FullAdmobActivity;

import unnamed.AdLoadListener;
import unnamed.ConfigConstantListener;
import unnamed.RewardVideoListener;

public class b {
    private static Activity activity;
    private static RelativeLayout bannerLayout;
    private static boolean started;
    private static boolean adsOn = true;
    private static boolean personalizedAds;
    private static ConfigConstantListener configListener;
    private static RewardVideoListener rewardVideoListener;

    public static void a(Activity act, RelativeLayout layout, boolean isTestAd, AdLoadListener listener) {
        activity = act;
        bannerLayout = layout;
    }

    public static void c() {
        started = true;
    }

    public static void a_12(boolean b) {
        adsOn = false;
    }

    public static void b(boolean b) {
        adsOn = true;
    }

    public static void setPersonalizedAds(boolean isPa) {
        personalizedAds = isPa;
    }

    public static void a(ConfigConstantListener listener) {
        configListener = listener;
    }

    public static void a(RewardVideoListener listener) {
        rewardVideoListener = listener;
    }

    // A zone's ad counts as loaded once the SDK has started.
    public static void a(String adZoneId, boolean b) {
    }

    public static boolean b() {
        return started && adsOn;
    }

    public static boolean h_3() {
        return b();
    }

    public static boolean e_2() {
        return b();
    }

    public static boolean a_10() {
        return b();
    }

    public static boolean g_2() {
        return b();
    }

    // "interstitial" opens the full-screen ad; any other placement shows a banner. Views change on
    // the UI thread, as JS calls come from the GL thread.
    public static void b(String type, boolean b) {
        if (!b()) return;
        if ("interstitial".equals(type)) {
            activity.startActivity(new Intent(activity, FullAdmobActivity.class));
            return;
        }
        RelativeLayout layout = bannerLayout;
        activity.runOnUiThread(() -> {
            TextView banner = new TextView(layout.getContext());
            banner.setText("Ad");
            banner.setBackgroundColor(Color.LTGRAY);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, 150);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layout.removeAllViews();
            layout.addView(banner, params);
        });
    }

    public static void b_3(String type) {
        b(type, false);
    }

    public static boolean i_3() {
        if (!b()) return false;
        DIYFacebookActivity.setCallback(() -> Log.i("AdsSdk", "reward video closed"));
        activity.startActivity(new Intent(activity, DIYFacebookActivity.class));
        return true;
    }

    public static void n() {
        activity.runOnUiThread(bannerLayout::removeAllViews);
    }

    // The SDK's config constants; with no ad server there are none.
    public static String a_7() {
        return "{}";
    }

    public static void f() {
    }

    public static void g() {
    }

    public static void i() {
    }

    public static void h() {
    }

    public static void j() {
        activity = null;
        bannerLayout = null;
    }
}
