/*
 * A timer callback that toggles the controls through owner.h.a and logs which direction it went,
 * then removes owner.h from the shared pending collection g while holding g's lock.
 */
package unnamed;

// Timer for auto controls show/hide
public class ControlsAutoHideRunnable implements Runnable {
    public final com.chartboost_helium.sdk.impl.r.a owner;

    public ControlsAutoHideRunnable(com.chartboost_helium.sdk.impl.r.a owner) {
        this.owner = owner;
    }

    @Override public void run() {
        DebugLog.debug("InterstitialVideoViewProtocol", String.format("controls %s automatically from timer", owner.this$0$$.y ? "hidden" : "shown"));

        // Passes the inverse of the outer instance's y flag together with true.
        owner.h.a(!owner.this$0$$.y, true);

        // no longer pending
        synchronized (owner.this$0$$.g) {
            owner.this$0$$.g.remove(owner.h);
        }
    }
}
