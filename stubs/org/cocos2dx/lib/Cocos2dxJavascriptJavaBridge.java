// Stand-in for the Cocos2d-x JS bridge. Where the engine would run the script in its JS VM, this
// writes it to the Android log under the tag "evalString".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.i("evalString", value);
        return 0;
    }
}
