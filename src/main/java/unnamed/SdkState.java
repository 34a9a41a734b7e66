/*
 * Keeps the SDK's process-wide identity and settings in mutable static fields that any class can
 * read or change, with no synchronization. Every boolean flag starts as true except configLoading.
 * AdRequestHelper clears initializationNotified whenever a download request passes validation.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public class SdkState {
    /**
     * A static Context triggers Android lint's leak warning, which this annotation silences.
     * Whatever Context is stored here stays referenced for as long as the class is loaded.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static String advertisingId;
    public static String appKey;
    public static String appSecret;
    public static String userId;
    public static String packageName;
    public static String appName;
    public static String sessionId;

    public static boolean testMode = true;
    public static boolean cacheEnabled = true;
    public static boolean trackingEnabled = true;
    public static boolean autoRefresh = true;
    public static boolean logEnabled = true;
    public static boolean configLoading = false;
    public static boolean initializationNotified = true;

    public static boolean videoEnabled = true;
    public static boolean bannerEnabled = true;

    public static String invalidUserAgentMessage = "Invalid user-agent value";
    public static Ads.NetworkType networkType = Ads.NetworkType.UNKNOWN;

    public static String configKey;
    public static String configUrl;

    public static InitializationListener initializationListener;

    public static Ads.AdSize adSize;
    public static Ads.AdFormat adFormat;
}
