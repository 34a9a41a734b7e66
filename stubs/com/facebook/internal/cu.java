// Stand-in for the ad SDK's age check: the age screen shows until an age has been confirmed.
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.adControler.view.widget.wheeelview.ChildMessageActivity;

public class cu {
    public static void init(Activity activity) {
        if (!activity.getSharedPreferences(ChildMessageActivity.PREFS, Activity.MODE_PRIVATE).contains("year")) {
            activity.startActivity(new Intent(activity, ChildMessageActivity.class));
        }
    }
}
