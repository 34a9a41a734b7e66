/*
 * Implements cq so that a confirm TextView and the activity's warning view follow wheel
 * selections. aj disables the button and hides a visible warning. b re-enables the button and
 * styles it grey if the first wheel equals ck.X or the second equals ck.Y. In every other case it
 * styles the button green and hides any visible warning.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.adControler.view.widget.wheeelview.ChildMessageActivity;
import com.facebook.internal.ck;
import com.facebook.internal.cq;
import com.facebook.internal.plugin.R;

// Updates the confirm button and the warning view as the selection changes.
public class ChildMessageListener implements cq {

    public final TextView view;
    public final ChildMessageActivity activity;

    public ChildMessageListener(ChildMessageActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void aj() {
        view.setEnabled(false);
        // Visibility is checked first so the close animation plays only on a warning that is
        // actually shown.
        if (ChildMessageActivity.getWarningView(activity).getVisibility() == View.VISIBLE) {
            ChildMessageActivity.getWarningView(activity).setVisibility(View.GONE);
            ChildMessageActivity.getWarningView(activity).startAnimation(
                    AnimationUtils.loadAnimation(activity, R.anim.close_warning)
            );
        }
    }

    @Override
    public void b(int result) {
        view.setEnabled(true);

        // A match on either wheel is enough for the grey styling; only when neither matches does
        // the button turn green.
        if (ck.X.equals(ChildMessageActivity.getFirstWheelValue(activity))
                || ck.Y.equals(ChildMessageActivity.getSecondWheelValue(activity))) {
            view.setBackgroundResource(R.drawable.selector_confirm_bg);
            view.setTextColor(Color.parseColor("#cbcbcb"));
        } else {
            view.setBackgroundResource(R.drawable.selector_confirm_green_bg);
            view.setTextColor(Color.parseColor("#ffffff"));

            // Here the animation starts before the view is set to GONE, the reverse of the order
            // in aj.
            if (ChildMessageActivity.getWarningView(activity).getVisibility() == View.VISIBLE) {
                ChildMessageActivity.getWarningView(activity).startAnimation(
                        AnimationUtils.loadAnimation(activity, R.anim.close_warning));
                ChildMessageActivity.getWarningView(activity).setVisibility(View.GONE);
            }
        }
    }
}
