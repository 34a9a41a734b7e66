/*
 * Routes every touch on the view it is attached to into the activity's static touch handler, and
 * returns whatever that handler reports as consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.pl.ads.view.DIYFacebookActivity;

public class ActivityTouchListener implements View.OnTouchListener {
    public final DIYFacebookActivity activity;

    public ActivityTouchListener(DIYFacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return DIYFacebookActivity.handleTouch(activity);
    }
}
