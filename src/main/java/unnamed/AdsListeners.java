package unnamed;

import com.google.android.exoplayer2.source.ads.AdsLoader;

// No-op hooks for ads loader listeners.
public final class AdsListeners {

  /**
   * Both methods are empty; the listener is neither stored nor used.
   */
  public static void attachListener(AdsLoader.EventListener listener) {
  }

  public static void detachListener(AdsLoader.EventListener listener) {
  }
}
