package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

/** Utility methods for {@link DrmSession}. */
public final class DrmSessionUtil {

  /**
   * Replaces a {@link DrmSession} reference.
   *
   * @param previousSession The previously referenced session.
   * @param newSession The session to reference.
   */
  public static <T extends ExoMediaCrypto> void replaceSession(
      @Nullable DrmSession<T> previousSession, @Nullable DrmSession<T> newSession) {
    // The same reference, including both null, needs no acquire or release.
    if (previousSession == newSession) {
      // Nothing to do.
      return;
    }
    // The new session is acquired before the old one is released, so it is already held when the
    // release happens.
    if (newSession != null) {
      newSession.acquire();
    }
    if (previousSession != null) {
      previousSession.release();
    }
  }
}
