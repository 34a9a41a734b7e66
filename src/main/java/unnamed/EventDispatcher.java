/*
 * Delivers ad readiness and errors to one replaceable listener. Each event is a Runnable inner
 * class that reads the dispatcher's current listener when it runs, not when it is built, so the
 * listener in place at run time is the one told.
 */
package unnamed;

/**
 * Hands ad events to the listener the app sets; its events are posted on the SDK handler.
 */
public class EventDispatcher {

    public interface Listener {
        void onAdReady(String placementId);

        void onError(String placementId, SdkError error);
    }

    /**
     * Null means events are dropped silently; both event classes check it at run time.
     */
    public Listener listener;

    public class ErrorEvent implements Runnable {
        public final int code;
        public final String placementId;
        public final SdkError.ErrorType type;

        public ErrorEvent(int code, String placementId, SdkError.ErrorType type) {
            this.code = code;
            this.placementId = placementId;
            this.type = type;
        }

        @Override
        public void run() {
            if (listener != null)
                listener.onError(placementId, new SdkError(type, code));
        }
    }

    public class ReadyEvent implements Runnable {
        public final String placementId;

        public ReadyEvent(String placementId) {
            this.placementId = placementId;
        }

        @Override
        public void run() {
            if (listener != null)
                listener.onAdReady(placementId);
        }
    }
}
