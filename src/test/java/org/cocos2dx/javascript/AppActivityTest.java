/*
 * Robolectric test that starting AppActivity registers it with AcgNativeBridge and that only the
 * sign-in result, not the share result, produces a JavaScript callback.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startsTheBridgeAndHandsTheSignInResultToJs() throws Exception {
        AppActivity activity = Host.start();
        assertSame(activity, AcgNativeBridge.app);

        activity.onActivityResult(AppActivity.REQUEST_SHARE, Activity.RESULT_OK, null);
        activity.onActivityResult(AppActivity.RC_GMAIL_SIGN, Activity.RESULT_OK, null);

        // Host.settle returns every evalString logged so far, so this one-item list also shows the
        // share result added nothing.
        assertEquals("[cc.acg.AcgSdkMgr.googleAuthCallback()]", Host.settle().toString());
    }
}
