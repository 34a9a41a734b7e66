// Stand-in for ExoPlayer's DRM session: a reference-counted session, acquired and released.
package com.google.android.exoplayer2.drm;

public interface DrmSession<T extends ExoMediaCrypto> {
    void acquire();

    void release();
}
