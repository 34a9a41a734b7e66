// Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here. It keeps one thread of
// its own as the GL thread, where the engine runs its GL and JS work, away from the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

public class Cocos2dxActivity extends Activity {
    private static HandlerThread glThread;
    private static Handler glHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }

    public void runOnGLThread(Runnable runnable) {
        synchronized (Cocos2dxActivity.class) {
            if (glThread == null) {
                glThread = new HandlerThread("GLThread");
                glThread.start();
                glHandler = new Handler(glThread.getLooper());
            }
        }
        glHandler.post(runnable);
    }
}
