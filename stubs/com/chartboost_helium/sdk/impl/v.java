// Plain stand-in for the video ad view's controls (the ad SDK is not rebuilt).
package com.chartboost_helium.sdk.impl;

import android.view.View;

public class v extends View {
    public final r a;

    public v(r a) {
        super(a.getContext());
        this.a = a;
    }

    // Shows or hides the controls and records it in r's y; the stand-in does not animate.
    public void a(boolean show, boolean animate) {
        a(show);
        a.y = show;
    }

    public void a(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }
}
