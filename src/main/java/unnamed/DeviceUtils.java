/*
 * Static helpers for device facts: a random id made once per install, the model, the OS release,
 * the locale's country, and whether an active network is connected.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.Locale;
import java.util.UUID;

public class DeviceUtils {

    // Made once per install and kept in SharedPreferences.
    public static synchronized String getUserId(Context context) {
        // The method is synchronized on the class, so concurrent first calls cannot both see null
        // and store different ids.
        SharedPreferences prefs = context.getSharedPreferences("DeviceUtils", Context.MODE_PRIVATE);
        String userId = prefs.getString("userId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is saved before it is returned.
            prefs.edit().putString("userId", userId).commit();
        }
        return userId;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getRegion() {
        // Returns an empty string when the default locale has no country.
        return Locale.getDefault().getCountry();
    }

    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo returns null when there is no network, which gives false here.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
