/*
 * Offers add and remove hooks for DRM session event listeners; both method bodies are empty.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;

public final class DrmListeners {

  public static void addListener(DefaultDrmSessionEventListener listener) {}

  public static void removeListener(DefaultDrmSessionEventListener listener) {}
}
