/*
 * A UI-thread step posted by CountdownTask. While the countdown is above zero it shows the number;
 * otherwise it hides the countdown layout, shows the close button and cancels the timer so the
 * ticks stop.
 */
package unnamed;

import android.view.View;

import com.pl.ads.view.FullAdmobActivity;

// Shows the countdown, and the close button once it has run out
public class PanelUpdateRunnable implements Runnable {
    public final CountdownTask owner;

    public PanelUpdateRunnable(CountdownTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A value of 3 is shown as the text "3"; zero or any lower value takes the close branch.
        if (FullAdmobActivity.getCountdown(owner.activity) > 0) {
            FullAdmobActivity.getCountdownTextView(owner.activity).setText("" + FullAdmobActivity.getCountdown(owner.activity));
        } else {
            FullAdmobActivity.getCountdownLayout(owner.activity).setVisibility(View.GONE);
            FullAdmobActivity.getCloseButton(owner.activity).setVisibility(View.VISIBLE);
            owner.timer.cancel();
        }
    }
}
