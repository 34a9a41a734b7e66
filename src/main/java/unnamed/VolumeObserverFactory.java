/*
 * A factory whose create method passes its four arguments unchanged into a new VolumeObserver on
 * each call.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

// Creates VolumeObserver instances
public class VolumeObserverFactory {

    public VolumeObserver create(
            Handler eventHandler,
            Context context,
            VolumeNormalizer normalizer,
            VolumeListener listener) {

        return new VolumeObserver(
                eventHandler,
                context,
                normalizer,
                listener
        );
    }
}
