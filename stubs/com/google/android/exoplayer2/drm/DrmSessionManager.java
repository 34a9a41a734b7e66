// Stand-in for ExoPlayer's DRM session manager, with its DUMMY manager that supports no DRM.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T extends ExoMediaCrypto> {
    DrmSessionManager<ExoMediaCrypto> DUMMY = new DrmSessionManager<ExoMediaCrypto>() {
    };
}
