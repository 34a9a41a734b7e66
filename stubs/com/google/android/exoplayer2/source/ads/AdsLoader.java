// Stand-in for ExoPlayer's ads loader, with its event listener type.
package com.google.android.exoplayer2.source.ads;

public interface AdsLoader {
    interface EventListener {
    }
}
