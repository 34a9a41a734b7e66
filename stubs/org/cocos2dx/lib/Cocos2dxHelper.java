// Stand-in for the Cocos2d-x engine's helper: the writable path is the running activity's files
// directory.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    private static Activity activity;

    public static void init(Activity activity) {
        Cocos2dxHelper.activity = activity;
    }

    public static String getWritablePath() {
        return activity.getFilesDir().getAbsolutePath();
    }
}
