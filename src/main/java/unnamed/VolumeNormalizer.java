package unnamed;

/**
 * Turns a stream level into a fraction of its maximum.
 */
public class VolumeNormalizer {

    public float normalize(int current, int max) {
        if (max <= 0) {
            return 0;
        }
        return (float) current / max;
    }
}
