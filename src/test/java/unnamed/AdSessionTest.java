/*
 * Robolectric tests for ad sessions: creating them, recording an impression through
 * ImpressionTracker, and AudioMonitor tracking the music volume. Before each test, the music
 * stream is set to 7 of 15 and the SdkManager singleton is initialized with the test Application.
 * Sessions are made through AdSession.createSession and cast to AdSessionImpl, so the tests can
 * read isStarted and impressionRecorded. The tests check that an impression needs a registered ad
 * view, is recorded once, and is refused after finish, and that a second tracker attach is
 * refused.
 */
package unnamed;

import android.app.Application;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdSessionTest {
    private Application app;
    private AudioManager audio;

    @Before
    public void activate() {
        app = RuntimeEnvironment.getApplication();
        audio = app.getSystemService(AudioManager.class);
        shadowOf(audio).setStreamMaxVolume(15);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        // SdkManager is a singleton that outlives each test. Its flag is cleared and then set
        // again by initialize with this test's Application; refusedAndUnrecordedImpressions later
        // clears it to make createSession throw.
        SdkManager.getInstance().setInitialized(false);
        SdkManager.getInstance().initialize(app);
    }

    private AdSessionImpl session() {
        return (AdSessionImpl) AdSession.createSession(new AdSessionConfiguration(), new AdSessionContext());
    }

    @Test
    public void impressionStartsSessionAndIsRecordedOnce() {
        AdSessionImpl session = session();
        session.registerAdView(new View(app));
        ImpressionTracker tracker = ImpressionTracker.attach(session);
        tracker.impressionOccurred();
        assertTrue(session.isStarted());
        assertTrue(session.impressionRecorded);
        assertThrows(IllegalStateException.class, tracker::impressionOccurred);
        // A session takes one tracker only: a second attach throws even after the impression.
        assertThrows(IllegalStateException.class, () -> ImpressionTracker.attach(session));
    }

    @Test
    public void refusedAndUnrecordedImpressions() {
        AdSessionImpl noView = session();
        // Without registerAdView, the impression is dropped quietly: no exception, no start, no
        // record.
        ImpressionTracker.attach(noView).impressionOccurred();
        assertFalse(noView.isStarted());
        assertFalse(noView.impressionRecorded);

        AdSessionImpl finished = session();
        ImpressionTracker tracker = ImpressionTracker.attach(finished);
        finished.finish();
        // Finishing the session before the impression makes impressionOccurred throw rather than
        // record.
        assertThrows(IllegalStateException.class, tracker::impressionOccurred);

        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> AdSession.createSession(null, new AdSessionContext()));
        assertEquals("AdSessionConfiguration is null", e.getMessage());

        SdkManager.getInstance().setInitialized(false);
        assertThrows(IllegalStateException.class, this::session);
    }

    @Test
    public void audioMonitorFollowsMusicVolume() {
        // The expected volume is the current step over the maximum, 7/15 ≈ 0.467. It is compared
        // with zero delta, so it must be exactly that float division.
        assertEquals(7f / 15, AudioMonitor.getInstance().volume, 0);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // The volume change is announced through the Settings.System content URI. The idle runs
        // the observer's callback on the main looper, after which the volume should read 3/15 =
        // 0.2.
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3f / 15, AudioMonitor.getInstance().volume, 0);
    }
}
