/*
 * On creation the activity stores itself in the static app field, initializes the native bridge
 * and the SDKs, and lays a full-screen RelativeLayout over the engine's view for AdsFacade. Each
 * lifecycle callback calls super and then forwards to AdsFacade, except onDestroy, which forwards
 * first. A Google sign-in result is passed on to AcgNativeBridge.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

import unnamed.AdsFacade;
import unnamed.SdkManager;
import unnamed.SirSdk;

/**
 * The activity the host starts: it sets up the bridge, the ad SDKs and a banner layout laid over
 * the engine's content.
 */
public class AppActivity extends Cocos2dxActivity {
    public static final int RC_GMAIL_SIGN = 9001;
    public static final int REQUEST_SHARE = 9002;

    public static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the bridge and SDK setup, because other classes read AppActivity.app for
        // their context and prefs.
        app = this;
        AcgNativeBridge.init(this);
        SdkManager.getInstance().initialize(getApplicationContext());
        SirSdk.initialize(getApplicationContext());

        RelativeLayout bannerLayout = new RelativeLayout(this);
        // addContentView adds the layout above the existing content, and MATCH_PARENT makes it
        // cover the whole screen.
        addContentView(bannerLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdsFacade.initialize(this, bannerLayout, false, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the RC_GMAIL_SIGN result is forwarded; any other request code just reaches super.
        if (requestCode == RC_GMAIL_SIGN) {
            AcgNativeBridge.googleAuthCallback();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdsFacade.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdsFacade.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdsFacade.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsFacade.onResume();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, the reverse order of the other lifecycle hooks.
        AdsFacade.onDestroy();
        super.onDestroy();
    }
}
