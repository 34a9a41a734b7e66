/*
 * Watches system settings and reports the music stream's volume, normalized by VolumeNormalizer,
 * to a listener. startObserving reads and reports the current volume at once. It then registers
 * for changes under the settings URI, including its descendants. Each change rereads the volume
 * and notifies the listener only when the value differs from the last one reported. stopObserving
 * unregisters the observer.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {
    public final VolumeListener listener;
    public final AudioManager audioManager;
    public final Context context;
    public final VolumeNormalizer normalizer;
    public float currentVolume;


    public VolumeObserver(Handler handler,
                          Context context,
                          VolumeNormalizer normalizer,
                          VolumeListener listener) {
        super(handler);
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.normalizer = normalizer;
        this.listener = listener;
    }


    public void startObserving() {
        // The starting value is reported before registering, so the listener gets a value even if
        // no setting ever changes.
        currentVolume = readVolume();
        notifyListener();

        context.getContentResolver()
                .registerContentObserver(Settings.System.CONTENT_URI, true, this);


    }


    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        // Settings changes are not all about volume, so the new value is compared with the stored
        // one before notifying.
        float volume = readVolume();

        if (isVolumeChanged(volume)) {
            currentVolume = volume;
            notifyListener();
        }
    }

    public final boolean isVolumeChanged(float volume) {
        return volume != currentVolume;
    }

    public void stopObserving() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    public final float readVolume() {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        return normalizer.normalize(currentVolume, maxVolume);
    }

    public final void notifyListener() {
        listener.onVolumeChanged(currentVolume);
    }
}
