package unnamed;

import java.io.IOException;

/**
 * One HTTP request and its parsed response; each instance runs once, clone() gives a fresh one.
 */
public interface Call2<T> extends Cloneable {

    void enqueue(ResponseCallback<T> callback);

    ParsedResponse<T> execute() throws IOException;

    void cancel();

    boolean isCanceled();

    Call2<T> clone();
}
