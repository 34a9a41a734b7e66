// Plain stand-in for the ad SDK's video ad view (the SDK is not rebuilt): only what the runnables
// in package unnamed use.
package com.chartboost_helium.sdk.impl;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class r extends FrameLayout {
    // views with a pending hide; the runnables lock it
    public final List<View> g = new ArrayList<>();
    // whether the controls are shown (the auto-hide timer toggles them against it)
    public boolean y = true;
    public boolean closed;

    public r(Context context) {
        super(context);
    }

    // The close button's action: ends the ad, hiding the view.
    public void h() {
        setVisibility(GONE);
        closed = true;
    }

    // The view's controls part: the controls view h and the view k.
    public static class a {
        public final r this$0$$;
        public final v h;
        public final v k;

        public a(r this$0$$) {
            this.this$0$$ = this$0$$;
            h = new v(this$0$$);
            k = new v(this$0$$);
        }
    }
}
