package org.cocos2dx.javascript;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** Starts AppActivity as the device would and lets the GL thread, main looper and threads settle. */
public final class Host {

    public static AppActivity start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        return AppActivity.app;
    }

    /** Runs what is queued until nothing new happens, and returns every evalString so far. */
    public static List<String> settle() throws InterruptedException {
        int quiet = 0;
        int last = -1;
        for (int round = 0; round < 300 && quiet < 3; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            CountDownLatch gl = new CountDownLatch(1);
            AppActivity.app.runOnGLThread(gl::countDown);
            gl.await(5, TimeUnit.SECONDS);
            int seen = evals().size() + Thread.activeCount() * 1000;
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            quiet = seen == last && idle ? quiet + 1 : 0;
            last = seen;
            Thread.sleep(50);
        }
        return evals();
    }

    public static List<String> evals() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("evalString")) {
            out.add(item.msg);
        }
        return out;
    }
}
