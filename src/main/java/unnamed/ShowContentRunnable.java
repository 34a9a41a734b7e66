/*
 * Ends the activity's waiting state and then makes its content view visible. Because it is a
 * Runnable, it can be posted to run later on a handler.
 */
package unnamed;

import android.view.View;

import com.pl.ads.view.DIYFacebookActivity;

public class ShowContentRunnable implements Runnable {
    public final DIYFacebookActivity activity;

    public ShowContentRunnable(DIYFacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DIYFacebookActivity.setWaiting(activity, false);
        DIYFacebookActivity.getContentView(activity).setVisibility(View.VISIBLE);
    }
}
