/*
 * DRM helpers that do no DRM work. The manager factory returns ExoPlayer's DUMMY manager cast to
 * the requested crypto type, acquireSession returns null, and prepare and release are empty.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

public final class DrmSessions {

  /**
   * Returns the dummy session manager.
   */
  public static <T extends ExoMediaCrypto> DrmSessionManager<T> createDummyManager() {
    // The one shared DUMMY instance is returned for every type argument.
    return (DrmSessionManager<T>) DrmSessionManager.DUMMY;
  }

  /**
   * Always returns null.
   */
  @Nullable
  public static DrmSession acquireSession(DrmSessionManager sessionManager,
      Looper playbackLooper, int trackType) {
    return null;
  }

  public static void prepareManager(DrmSessionManager sessionManager) {
  }

  public static void releaseManager(DrmSessionManager sessionManager) {
  }
}
