package unnamed;

import android.content.Context;
import android.os.Handler;

// fun: creates VolumeObserver instances
public class RendererFactory {

    /**
     * Builds a new VolumeObserver on each call and passes the arguments through in the same order.
     */
    public VolumeObserver createRenderer(
            Handler eventHandler,
            Context context,
            VolumeNormalizer normalizer,
            VolumeListener listener) {

        VolumeObserver vo = new VolumeObserver(
                eventHandler,
                context,
                normalizer,
                listener
        );

        return vo;
    }
}
