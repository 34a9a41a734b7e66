/*
 * An animation listener that, when an animation ends, clears the scrolling view's animation and
 * starts a one-second horizontal slide that moves the view from an offset back to its laid-out
 * position.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.pl.ads.view.DIYFacebookActivity;

// Restarts the slide animation when it ends
public class SlideAnimationListener implements Animation.AnimationListener {
    public final DIYFacebookActivity activity;

    public SlideAnimationListener(DIYFacebookActivity activity) {
        this.activity = activity;
    }

    @Override public void onAnimationStart(Animation animation) {

    }

    /**
     * slideIn is given no listener, so this runs once per animation that carries this listener.
     */
    @Override public void onAnimationEnd(Animation animation) {
        // Clearing first detaches the animation that just ended before the new slide is attached.
        DIYFacebookActivity.getScrollingView(activity).clearAnimation();

        // The start x is the container width minus the scrolling view's measured width, e.g. 300 -
        // 800 = -500. The view therefore starts 500 pixels to the left and slides to 0, while y
        // stays 0.
        TranslateAnimation slideIn = new TranslateAnimation(
                -DIYFacebookActivity.getScrollingView(activity).getMeasuredWidth()
                        + DIYFacebookActivity.getContainerView(activity).getWidth(),
                0,
                0,
                0
        );
        slideIn.setDuration(1000);
        DIYFacebookActivity.getScrollingView(activity).startAnimation(slideIn);
    }

    @Override public void onAnimationRepeat(Animation animation) {

    }
}
