// Stand-in for the Facebook SDK's app events logger: each event, its value and params go to the
// Android log under the tag "AppEventsLogger".
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i("AppEventsLogger", eventName + " " + parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.i("AppEventsLogger", eventName + " " + valueToSum + " " + parameters);
    }
}
