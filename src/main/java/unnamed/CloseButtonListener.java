/*
 * Closes the activity on click, then calls the activity's static callback if one is set and clears
 * it, so a later click cannot call it again.
 */
package unnamed;

import android.view.View;

import com.pl.ads.view.DIYFacebookActivity;

public class CloseButtonListener implements View.OnClickListener {
    public final DIYFacebookActivity activity;

    public CloseButtonListener(DIYFacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        if (DIYFacebookActivity.getCallback() != null)
            DIYFacebookActivity.getCallback().as();
        DIYFacebookActivity.setCallback(null);
    }
}
