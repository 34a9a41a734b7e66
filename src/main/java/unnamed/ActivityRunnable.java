/*
 * Wraps an activity so that a scheduled run hands it to the activity class's static delayed-run
 * handler.
 */
package unnamed;

import com.pl.ads.view.DIYFacebookActivity;

// Runs the activity's delayed action
public class ActivityRunnable implements Runnable {
    public final DIYFacebookActivity activity;

    public ActivityRunnable(DIYFacebookActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        DIYFacebookActivity.handleDelayedRun(activity);
    }
}
