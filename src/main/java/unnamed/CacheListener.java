/*
 * Callback for an asset download's outcome: status, error code, assets fetched.
 */
package unnamed;

public interface CacheListener {
    void onAssetsDownloaded(boolean status, int errorCode, int count);
}
