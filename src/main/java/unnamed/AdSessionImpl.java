/*
 * Session state held as public flags: start requires a registered view, while finish and
 * recordImpression only set their flags.
 */
package unnamed;

import android.view.View;

/**
 * The {@link AdSession} made by createSession; it starts once an ad view is registered.
 */
public final class AdSessionImpl extends AdSession {
    public final AdSessionConfiguration config;
    public final AdSessionContext context;
    public final SessionObserver sessionObserver = new SessionObserver();
    public View adView;
    public boolean started;
    public boolean finished;
    public boolean impressionRecorded;

    public AdSessionImpl(AdSessionConfiguration config, AdSessionContext context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public void registerAdView(View adView) {
        // Can be called again at any time; it replaces the view even after start.
        this.adView = adView;
    }

    @Override
    public void start() {
        // A second start returns before the view check, so repeated calls are harmless.
        if (started) {
            return;
        }
        if (adView == null) {
            // Calling start before registerAdView throws here and leaves started false.
            throw new IllegalStateException("AdView is not registered");
        }
        started = true;
    }

    @Override
    public void finish() {
        // started is left unchanged, so a finished session still reports isStarted true.
        finished = true;
    }

    public boolean isStarted() {
        return started;
    }

    public void recordImpression() {
        impressionRecorded = true;
    }

    public SessionObserver getSessionObserver() {
        return sessionObserver;
    }
}
