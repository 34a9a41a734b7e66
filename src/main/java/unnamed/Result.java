package unnamed;

/**
 * Holds either a value of type [T] or an {@link SdkError}.
 */
public class Result<T> {

    public final T value;

    public final SdkError error;

    /**
     * success(null) leaves both fields null; the constructor accepts any combination.
     */
    public Result(T value, SdkError error) {
        this.value = value;
        this.error = error;
    }

    public static <T> Result<T> success(T value) {
        return new Result<>(value, null);
    }

    public static <T> Result<T> failure(SdkError error) {
        return new Result<>(null, error);
    }
}
