/*
 * Adapts a Call2 by wrapping it in an ExecutorCallbackCall bound to the factory's callback
 * executor; the call is not otherwise changed.
 */
package unnamed;

import java.lang.reflect.Type;

/**
 * Adapts a Call2 into one whose callbacks run on the factory's executor.
 */
public class RetryingCallAdapter implements CallAdapter<Object, Call2<?>> {

    public final ExecutorCallAdapterFactory factory;
    /**
     * Reported unchanged by responseType(); set only by the constructor.
     */
    public final Type responseType;

    public RetryingCallAdapter(ExecutorCallAdapterFactory factory, Type responseType) {
        this.factory = factory;
        this.responseType = responseType;
    }

    @Override public Type responseType() {
        return responseType;
    }

    @Override public Call2<?> adapt(Call2<Object> call) {
        return new ExecutorCallAdapterFactory.ExecutorCallbackCall<>(factory.callbackExecutor, call);
    }
}
