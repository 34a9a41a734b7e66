package unnamed;

import java.io.IOException;

/**
 * Hands the delegate's results to the callback on the call's executor, as results of that call.
 */
public class ExecutorCallbackListener<T> implements ResponseCallback<T> {

    public final ExecutorCallAdapterFactory.ExecutorCallbackCall<T> call;
    public final ResponseCallback<T> callback;

    public ExecutorCallbackListener(ExecutorCallAdapterFactory.ExecutorCallbackCall<T> call,
            ResponseCallback<T> callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override public void onResponse(Call2<T> delegate, ParsedResponse<T> response) {
        call.callbackExecutor.execute(() -> {
            // A response that arrives after cancel() is reported as a failure.
            if (call.delegate.isCanceled()) {
                callback.onFailure(call, new IOException("Canceled"));
            } else {
                callback.onResponse(call, response);
            }
        });
    }

    @Override public void onFailure(Call2<T> delegate, Throwable t) {
        call.callbackExecutor.execute(() -> callback.onFailure(call, t));
    }
}
