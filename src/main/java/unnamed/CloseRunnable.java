/*
 * A Runnable that calls h on the owner's outer instance and logs any Exception under the owner's
 * class with the label "onCloseButton Runnable.run" instead of rethrowing it.
 */
package unnamed;

// Runnable that handles the close button
public class CloseRunnable implements Runnable {
    public final com.chartboost_helium.sdk.impl.r.a owner;

    public CloseRunnable(com.chartboost_helium.sdk.impl.r.a owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.this$0$$.h();
        } catch (Exception e) {
            ErrorLogger.log(
                    com.chartboost_helium.sdk.impl.r.a.class,
                    "onCloseButton Runnable.run",
                    e
            );
        }
    }
}
