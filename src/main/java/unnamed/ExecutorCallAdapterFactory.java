/*
 * Supplies call adapters for return types whose raw type is Call2. For any other type, get returns
 * null, declining it. For Call2, it extracts the response type and builds a RetryingCallAdapter
 * from it. ExecutorCallbackCall pairs a delegate call with a callback executor. It forwards
 * cancel, execute and isCanceled straight to the delegate and changes only enqueue.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class ExecutorCallAdapterFactory extends CallAdapter.Factory {

  public final Executor callbackExecutor;

  public ExecutorCallAdapterFactory(Executor callbackExecutor) {
    this.callbackExecutor = callbackExecutor;
  }

  @Override
  public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
      Retrofit retrofit) {

    if (CallAdapter.Factory.getRawType(returnType) != Call2.class) {
      return null;
    }
    final Type responseType = ErrorReporter.getCallResponseType(returnType);
    return new RetryingCallAdapter(this, responseType);
  }


  static final class ExecutorCallbackCall<T> implements Call2<T> {
    public final Executor callbackExecutor;
    public final Call2<T> delegate;

    public ExecutorCallbackCall(Executor callbackExecutor, Call2<T> delegate) {
      this.callbackExecutor = callbackExecutor;
      this.delegate = delegate;
    }

    @Override public void enqueue(final ResponseCallback<T> callback) {
      ErrorReporter.checkNotNull(callback, "callback == null");

      // The caller's callback is wrapped together with this call, so the listener can reach
      // callbackExecutor when the delegate responds.
      delegate.enqueue(new ExecutorCallbackListener(this, callback));
    }

    @Override public void cancel() {
      delegate.cancel();
    }

    @Override public ParsedResponse<T> execute() throws IOException {
      return delegate.execute();
    }

    @Override public boolean isCanceled() {
      return delegate.isCanceled();
    }

    /**
     * The delegate is cloned as well, so the copy wraps its own underlying call while keeping the
     * same executor.
     */
    @Override public Call2<T> clone() {
      return new ExecutorCallbackCall<>(callbackExecutor, delegate.clone());
    }
  }
}
