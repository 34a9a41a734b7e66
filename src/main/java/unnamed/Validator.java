/*
 * Static guards that throw IllegalStateException for wrong SDK or session state and
 * IllegalArgumentException for a null argument.
 */
package unnamed;

/**
 * Argument and state checks of the ad session SDK.
 */
public final class Validator {

    public static void checkActivated() {
        // Depends on SdkManager's singleton; throws until it reports initialized.
        if (!SdkManager.getInstance().isInitialized()) {
            throw new IllegalStateException("Method called before SDK activation");
        }
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNoImpressionTracker(AdSessionImpl session) {
        // A session gets at most one ImpressionTracker; this throws when its observer already
        // holds one.
        if (session.getSessionObserver().getImpressionTracker() != null) {
            throw new IllegalStateException("ImpressionTracker already exists for AdSession");
        }
    }

    public static void checkSessionNotFinished(AdSessionImpl session) {
        if (session.finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    // One impression a session.
    public static void checkImpressionAllowed(AdSessionImpl session) {
        if (session.impressionRecorded) {
            throw new IllegalStateException("Impression already occurred");
        }
    }
}
