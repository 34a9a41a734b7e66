/*
 * Callback that receives the normalized volume whenever VolumeObserver reports a change.
 */
package unnamed;

public interface VolumeListener {
    void onVolumeChanged(float volume);
}
