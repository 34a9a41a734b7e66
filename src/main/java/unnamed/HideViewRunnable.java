package unnamed;

import android.view.View;

// Hides the view if needed and drops it from the pending list
public class HideViewRunnable implements Runnable {
    public final com.chartboost_helium.sdk.impl.v view;
    public final boolean animate;

    public HideViewRunnable(com.chartboost_helium.sdk.impl.v view, boolean animate) {
        this.view = view;
        this.animate = animate;
    }

    @Override
    public void run() {
        // With animate true the visibility is left alone, but the view is still removed from the
        // list.
        if (!animate) {
            view.setVisibility(View.GONE);
            view.clearAnimation();
        }

        // Removal happens under the lock of view.a.g.
        synchronized (view.a.g) {
            view.a.g.remove(view);
        }
    }
}
