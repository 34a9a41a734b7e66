/*
 * Callback interface with one no-argument method, didInitialize, returning nothing.
 */
package unnamed;

public interface InitializationListener {
    void didInitialize();
}
