package unnamed;

/**
 * Context an {@link AdSession} is created with.
 */
public final class AdSessionContext {
}
