/*
 * Robolectric tests for the runnables ControlsAutoHideRunnable, HideViewRunnable, HideRunnable and
 * CloseRunnable. post() runs each one on the main looper and idles it, so the runnable has
 * finished before the asserts. JUnit builds a new instance per test method, so ad and owner start
 * fresh each time. The tests only assert the visibility, membership in ad.g, the closed flag and
 * log entries that the runnables leave behind.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.chartboost_helium.sdk.impl.r;
import com.chartboost_helium.sdk.impl.v;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoAdViewTest {
    private final r ad = new r(RuntimeEnvironment.getApplication());
    private final r.a owner = new r.a(ad);

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void controlsTimerTogglesControlsAgainstYAndDropsThem() {
        ad.g.add(owner.h);
        post(new ControlsAutoHideRunnable(owner));
        // On the first run, the test expects owner.h to turn GONE and be removed from ad.g.
        assertEquals(View.GONE, owner.h.getVisibility());
        assertFalse(ad.g.contains(owner.h));

        // A second run expects owner.h VISIBLE again, so successive runs toggle it.
        post(new ControlsAutoHideRunnable(owner));
        assertEquals(View.VISIBLE, owner.h.getVisibility());
    }

    @Test
    public void hideViewHidesUnlessAnimatedAndAlwaysDrops() {
        v shown = new v(ad);
        v hidden = new v(ad);
        ad.g.add(shown);
        ad.g.add(hidden);
        post(new HideViewRunnable(shown, true));
        post(new HideViewRunnable(hidden, false));
        // With the flag true the view keeps its visibility, and with false it turns GONE. Either
        // way it must leave ad.g, which ends empty.
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(View.GONE, hidden.getVisibility());
        assertTrue(ad.g.isEmpty());
    }

    @Test
    public void hideRunnableHidesK() {
        post(new HideRunnable(owner));
        assertEquals(View.GONE, owner.k.getVisibility());
    }

    @Test
    public void closeEndsTheAdAndLogsAFailure() {
        post(new CloseRunnable(owner));
        assertTrue(ad.closed);

        RuntimeException failure = new RuntimeException("x");
        // Overriding h() to throw checks that CloseRunnable catches the failure. post() returns
        // normally, and the same exception object is logged under tag "a".
        r failing = new r(ad.getContext()) {
            @Override public void h() {
                throw failure;
            }
        };
        post(new CloseRunnable(new r.a(failing)));
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("a").get(0);
        assertEquals("onCloseButton Runnable.run", item.msg);
        assertSame(failure, item.throwable);
    }
}
