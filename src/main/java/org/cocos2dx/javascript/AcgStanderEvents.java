/*
 * Logs Facebook app events through the AppEventsLogger given to setFBLogger. Every log method uses
 * that field, so setFBLogger must be called first or they throw NullPointerException.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;

import org.json.JSONObject;

// Facebook standard events.
public class AcgStanderEvents {
    private static final AcgStanderEvents INSTANCE = new AcgStanderEvents();

    private AppEventsLogger logger;

    public static AcgStanderEvents getInstance() {
        return INSTANCE;
    }

    public void setFBLogger(AppEventsLogger logger) {
        this.logger = logger;
    }

    public void fbNewSession() {
        logger.logEvent("fb_mobile_activate_app", new Bundle());
    }

    public void fbReadyToPurchase() {
        logger.logEvent("fb_mobile_initiated_checkout", new Bundle());
    }

    public void fbSubBillingSuccess(ArrayList subs) {
        // Each element must be a JSONObject, and each produces one Subscribe event; a missing
        // productId is sent as the empty string that optString returns.
        for (Object sub : subs) {
            Bundle params = new Bundle();
            params.putString("fb_content_id", ((JSONObject) sub).optString("productId"));
            logger.logEvent("Subscribe", params);
        }
    }

    public void fbAdImpression(boolean interstitial) {
        Bundle params = new Bundle();
        // false maps to rewarded_video.
        params.putString("ad_type", interstitial ? "interstitial" : "rewarded_video");
        logger.logEvent("AdImpression", params);
    }
}
