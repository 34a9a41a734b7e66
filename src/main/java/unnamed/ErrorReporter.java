/*
 * Helpers for a call-adapter layer: a null check that throws NullPointerException with a message,
 * reading the response type out of a Call2 return type, and rethrowing fatal throwables while
 * letting the rest pass.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ErrorReporter {

    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        // Returning the argument lets the check sit inline in an assignment.
        return object;
    }

    /**
     * The T of Call2<T> (Foo for Call2<? extends Foo>).
     */
    public static Type getCallResponseType(Type returnType) {
        // A raw Call2 or a plain class has no type argument to read, so it is rejected.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException(
                    "Call return type must be parameterized as Call2<Foo> or Call2<? extends Foo>");
        }
        return ConverterFactory.getTypeArgument(0, (ParameterizedType) returnType);
    }

    /**
     * Rethrows the errors no caller should swallow; any other throwable passes.
     */
    @SuppressWarnings("deprecation")
    public static void handleThrowable(Throwable t) {
        // VirtualMachineError covers errors such as OutOfMemoryError and StackOverflowError; any
        // other throwable returns normally for the caller to handle.
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
