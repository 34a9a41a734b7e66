/*
 * Singleton that keeps the latest music volume reported to it. init wires a volume observer on the
 * main looper with a normalizer and itself as listener, and onVolumeChanged stores each value;
 * volume is 0 until the first callback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Observes the music volume and keeps the latest normalized value.
 */
public final class AudioMonitor implements VolumeListener {
    private static final AudioMonitor INSTANCE = new AudioMonitor();
    public float volume;

    public static AudioMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        new VolumeObserverFactory().create(new Handler(Looper.getMainLooper()), context,
                new VolumeNormalizerFactory().create(), this).startObserving();
    }

    @Override
    public void onVolumeChanged(float volume) {
        this.volume = volume;
    }
}
