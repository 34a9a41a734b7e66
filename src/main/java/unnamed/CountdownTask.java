/*
 * A TimerTask that lowers the activity's countdown on the timer's thread on each tick, then posts
 * a PanelUpdateRunnable to the UI thread; the timer is kept so that runnable can cancel it.
 */
package unnamed;

import com.pl.ads.view.FullAdmobActivity;

import java.util.Timer;
import java.util.TimerTask;

// Counts the ad countdown down on each tick
public class CountdownTask extends TimerTask {
    public final FullAdmobActivity activity;
    public final Timer timer;

    public CountdownTask(FullAdmobActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        FullAdmobActivity.decreaseCountdown(activity);
        activity.runOnUiThread(new PanelUpdateRunnable(this));
    }
}
