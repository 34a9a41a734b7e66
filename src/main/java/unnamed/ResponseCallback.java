package unnamed;

/**
 * Told once per call: the parsed response, whatever its code, or the failure.
 */
public interface ResponseCallback<T> {

    void onResponse(Call2<T> call, ParsedResponse<T> response);

    void onFailure(Call2<T> call, Throwable t);
}
