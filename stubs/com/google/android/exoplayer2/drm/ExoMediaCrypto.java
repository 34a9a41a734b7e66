// Stand-in for ExoPlayer's media crypto marker type.
package com.google.android.exoplayer2.drm;

public interface ExoMediaCrypto {
}
