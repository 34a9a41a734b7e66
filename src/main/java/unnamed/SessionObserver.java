package unnamed;

/**
 * Keeps the {@link ImpressionTracker} attached to an {@link AdSessionImpl}.
 */
public final class SessionObserver {
    public ImpressionTracker impressionTracker;

    public void setImpressionTracker(ImpressionTracker impressionTracker) {
        this.impressionTracker = impressionTracker;
    }

    public ImpressionTracker getImpressionTracker() {
        return impressionTracker;
    }
}
