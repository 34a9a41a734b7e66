/*
 * A Runnable that calls a(false) on the owner's k field when it runs.
 */
package unnamed;

public class HideRunnable implements Runnable {
    public final com.chartboost_helium.sdk.impl.r.a owner;

    public HideRunnable(com.chartboost_helium.sdk.impl.r.a owner) {
        this.owner = owner;
    }

    @Override public void run() {
        owner.k.a(false);
    }
}
