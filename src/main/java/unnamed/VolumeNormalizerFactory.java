/*
 * Creates a new VolumeNormalizer on each call to create.
 */
package unnamed;

public class VolumeNormalizerFactory {
    public VolumeNormalizer create() {
        return new VolumeNormalizer();
    }
}
