// Stand-in for the analytics plugin, which passes events and user properties on to its own sink,
// AppsFlyer and Firebase: each call goes to the Android log under the tag "AnalyticsControl".
package com.plugin.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

public class AnalyticsControl {
    private static final String TAG = "AnalyticsControl";

    public static void setUserProperties(Context context, JSONObject properties) {
        Log.i(TAG, "setUserProperties " + properties);
    }

    public static void setAddedProperty(Context context, String key, int value) {
        Log.i(TAG, "setAddedProperty " + key + " " + value);
    }

    public static void sendEvent(String eventName, String data) {
        Log.i(TAG, "sendEvent " + eventName + " " + data);
    }

    public static void sendAppsFlyerEvent(Context context, String eventName, Map<String, String> values) {
        Log.i(TAG, "sendAppsFlyerEvent " + eventName + " " + values);
    }

    public static void sendFirebaseEvent(String eventName, Bundle params) {
        Log.i(TAG, "sendFirebaseEvent " + eventName + " " + params);
    }
}
