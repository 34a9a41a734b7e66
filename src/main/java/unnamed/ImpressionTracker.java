package unnamed;

/**
 * Signals impressions for an {@link AdSession}.
 */
public final class ImpressionTracker {

  /**
   * Session the impressions are reported to
   */
  public final AdSessionImpl session;

  /**
   * @param session session where the impression has occurred.
   */
  public ImpressionTracker(final AdSessionImpl session) {
    this.session = session;
  }

  /**
   * Attach adSession to be able to signal Impressions.
   *
   * @param adSession Instance of a session that accepts a display event
   * @return {@link ImpressionTracker}
   */
  public static ImpressionTracker attach(final AdSession adSession) {
    // The cast comes before the null check, and null casts fine; any AdSession other than
    // AdSessionImpl fails here.
    final AdSessionImpl adSessionImpl = (AdSessionImpl) adSession;
    Validator.checkNotNull(
            adSession,
            "AdSession is null"
    );
    // Checks run in order: no tracker yet, then session not finished.
    Validator.checkNoImpressionTracker(adSessionImpl);
    Validator.checkSessionNotFinished(adSessionImpl);

    final ImpressionTracker impressionTracker = new ImpressionTracker(adSessionImpl);
    adSessionImpl.getSessionObserver().setImpressionTracker(impressionTracker);
    return impressionTracker;
  }

  /**
   * Notifies that a display event has occurred, starting the session first if needed.
   */
  public void impressionOccurred() {
    Validator.checkSessionNotFinished(session);
    Validator.checkImpressionAllowed(session);

    // A failed start is ignored.
    if (!session.isStarted()) {
      try {
        session.start();
      } catch (Exception ignored) {
      }
    }

    // Re-checks isStarted, so after a failed start the impression is not recorded.
    if (session.isStarted()) {
      session.recordImpression();
    }
  }
}
