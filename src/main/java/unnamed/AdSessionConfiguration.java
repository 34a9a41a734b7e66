package unnamed;

/**
 * Configuration an {@link AdSession} is created with.
 */
public final class AdSessionConfiguration {
}
