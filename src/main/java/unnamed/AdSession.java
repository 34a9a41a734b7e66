package unnamed;

import android.view.View;

/**
 * An ad session that tracks events for a registered ad view.
 */
public abstract class AdSession {

  /**
   * Public creation method.
   *
   * @param config {@link AdSessionConfiguration} session configuration
   * @param context {@link AdSessionContext} ad session context
   * @return {@link AdSession}
   */
  public static AdSession createSession(
      final AdSessionConfiguration config,
      final AdSessionContext context
  ) {
    // Activation is checked before either argument, then config, then context.
    Validator.checkActivated();
    Validator.checkNotNull(
            config,
            "AdSessionConfiguration is null"
    );
    Validator.checkNotNull(
            context,
            "AdSessionContext is null"
    );
    // Always an AdSessionImpl, which ImpressionTracker.attach relies on when it casts.
    return new AdSessionImpl(config, context);
  }

  /**
   * Registers the AdView to track.
   *
   * @param adView ad view
   */
  public abstract void registerAdView(final View adView);

  /**
   * Starts the AdSession to track events.
   */
  public abstract void start();

  /**
   * Finishes the AdSession.
   */
  public abstract void finish();
}
