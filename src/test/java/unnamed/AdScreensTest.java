/*
 * Robolectric tests that drive the app's ad and age screens the way the JS side would. adScreen
 * launches AppActivity through Host, starts the SDK and runs one AcgNativeBridge call, then hands
 * back the Intent that call started. Each test builds the screen from that Intent and drives it
 * with clicks, touches and main-looper time. The helpers at the end turn an Animation into its
 * final X offset and build timed touch gestures. AppActivity.app is static state that the banner
 * and age-screen tests read after Host.start.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.adControler.view.widget.wheeelview.ChildMessageActivity;
import com.pl.ads.view.DIYFacebookActivity;
import com.pl.ads.view.FullAdmobActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AcgNativeBridge;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    // Starts the app past its age screen and returns the screen the given JS call opens.
    private static Intent adScreen(Runnable jsCall) {
        AppActivity app = Host.start();
        // Host.start has already queued the age screen's Intent, as
        // ageScreenNeedsBothWheelsAndIsNotShownAgain shows. Clearing the queue here makes the
        // returned Intent the one the JS call started.
        shadowOf(app).clearNextStartedActivities();
        AcgNativeBridge.startSdk();
        jsCall.run();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void fullAdCountsDownThenShowsClose() throws Exception {
        FullAdmobActivity ad = Robolectric.buildActivity(FullAdmobActivity.class,
                adScreen(AcgNativeBridge::showAds)).setup().get();
        View close = FullAdmobActivity.getCloseButton(ad);
        // The list is seeded with "5" because only changes are recorded. The expected list then
        // proves the countdown starts at 5 and shows each number once, in order, with none
        // skipped.
        List<String> shown = new ArrayList<>();
        shown.add("5");
        // Polls at most 200 rounds of 50 ms real sleep plus a main-looper idle, about 10 seconds,
        // and stops as soon as the close button is visible.
        for (int i = 0; i < 200 && close.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
            String text = FullAdmobActivity.getCountdownTextView(ad).getText().toString();
            if (!text.equals(shown.get(shown.size() - 1))) shown.add(text);
        }
        assertEquals("[5, 4, 3, 2, 1]", shown.toString());
        // Once the countdown finishes, its whole layout must be GONE, not just its text.
        assertEquals(View.GONE, FullAdmobActivity.getCountdownLayout(ad).getVisibility());
        close.performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void rewardVideoWaitsSlidesAndClosesOnce() {
        DIYFacebookActivity ad = Robolectric.buildActivity(DIYFacebookActivity.class,
                adScreen(AcgNativeBridge::showRewardVideo)).setup().get();
        View content = DIYFacebookActivity.getContentView(ad);
        View strip = DIYFacebookActivity.getScrollingView(ad);
        // While the screen waits, the content view consumes a first DOWN touch. After 1000 ms of
        // looper time it is still visible but no longer consumes DOWN, which is what this test
        // checks.
        assertTrue(content.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0)));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, content.getVisibility());
        assertFalse(content.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0)));

        // The strip slides left by what it overflows the screen, then back.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        List<Animation> slides = shadowOf(strip).getAnimations();
        assertEquals(2, slides.size());
        // endX reads the translation at the end of the first animation. With a 320-pixel screen
        // and a 640-pixel strip, the strip overflows by 320, so the expected end is 320 - 640 =
        // -320, with no tolerance.
        assertEquals(320 - 640, endX(slides.get(0)), 0);

        // The close control is taken as the third child of the container view.
        View close = ((ViewGroup) DIYFacebookActivity.getContainerView(ad)).getChildAt(2);
        close.performClick();
        close.performClick();
        assertTrue(ad.isFinishing());
        // The close button is clicked twice but logs only one entry under "AdsSdk", so only the
        // first click is handled.
        assertEquals(1, ShadowLog.getLogsForTag("AdsSdk").size());
    }

    @Test
    public void bannerShowsInTheBannerLayoutAndHides() throws Exception {
        // Bridge calls are posted to the GL thread as JS would make them. Host.settle then lets
        // the work they post reach the UI before the asserts.
        adScreen(() -> AppActivity.app.runOnGLThread(() -> AcgNativeBridge.showAdsBanner("banner")));
        Host.settle();
        ViewGroup content = AppActivity.app.findViewById(android.R.id.content);
        // The banner layout is expected to be the last child of the activity's content frame, with
        // the ad view as its first child.
        ViewGroup banners = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Ad", ((TextView) banners.getChildAt(0)).getText().toString());

        AppActivity.app.runOnGLThread(AcgNativeBridge::hideAdsBanner);
        Host.settle();
        assertEquals(0, banners.getChildCount());
    }

    @Test
    public void ageScreenNeedsBothWheelsAndIsNotShownAgain() {
        AppActivity app = Host.start();
        // The age screen is built from the first Intent Host.start queued, so the queue is not
        // cleared here.
        ChildMessageActivity age = Robolectric.buildActivity(ChildMessageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View warning = ChildMessageActivity.getWarningView(age);
        ViewGroup root = (ViewGroup) warning.getParent();
        // Children follow the order the age screen adds them: year wheel 0, month wheel 1, warning
        // 2, confirm 3.
        TextView confirm = (TextView) root.getChildAt(3);

        // With only the year chosen, confirm keeps its grey text, and a click shows the warning
        // instead of finishing.
        drag(root.getChildAt(0));
        assertEquals(Color.parseColor("#cbcbcb"), confirm.getCurrentTextColor());
        confirm.performClick();
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertFalse(age.isFinishing());

        drag(root.getChildAt(1));
        assertEquals(View.GONE, warning.getVisibility());
        assertEquals(Color.WHITE, confirm.getCurrentTextColor());
        assertEquals(com.facebook.internal.plugin.R.drawable.selector_confirm_green_bg,
                shadowOf(confirm.getBackground()).getCreatedFromResId());
        confirm.performClick();
        assertTrue(age.isFinishing());

        // A second start must queue no Intent, because the stored answer means the age screen is
        // not opened again.
        Host.start();
        assertNull(shadowOf(AppActivity.app).getNextStartedActivity());
    }

    private static float endX(Animation slide) {
        // Zero sizes are enough here, since only the translation that the animation sets is read
        // back.
        slide.initialize(0, 0, 0, 0);
        Transformation end = new Transformation();
        // Samples the transformation at startTime + duration, the animation's last frame.
        slide.getTransformation(slide.getStartTime() + slide.getDuration(), end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        return m[Matrix.MTRANS_X];
    }

    private static MotionEvent touch(int action, float y) {
        // Every touch has x fixed at 10, downTime 0 and no meta state. Only the action and y vary.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0);
    }

    private static void send(View view, int action, float y, long pauseMs) {
        view.dispatchTouchEvent(touch(action, y));
        // The pause spaces out the uptimeMillis stamps that touch() puts on the next event, which
        // is what the wheel sees as gesture timing.
        SystemClock.sleep(pauseMs);
    }

    // Drags a wheel one row up and holds it still before letting go, so it settles without a fling.
    private static void drag(View wheel) {
        // The row is taken as a third of the wheel's height. For a 300-pixel wheel, y = 150 and
        // row = 100, so the finger ends at 150 - 40 - 100 = 10.
        float y = wheel.getHeight() / 2f;
        float row = wheel.getHeight() / 3f;
        send(wheel, MotionEvent.ACTION_DOWN, y, 100);
        send(wheel, MotionEvent.ACTION_MOVE, y - 40, 100);
        send(wheel, MotionEvent.ACTION_MOVE, y - 40 - row, 1000);
        send(wheel, MotionEvent.ACTION_MOVE, y - 40 - row, 20);
        send(wheel, MotionEvent.ACTION_UP, y - 40 - row, 0);
    }
}
