package unnamed;

import okhttp3.Response;

/**
 * The OkHttp response with its converted body (null when the code is not 2xx, or 204 / 205).
 */
public class ParsedResponse<T> {

    public final Response raw;
    public final T body;

    public ParsedResponse(Response raw, T body) {
        this.raw = raw;
        this.body = body;
    }

    public int code() {
        return raw.code();
    }

    public String message() {
        return raw.message();
    }

    public T body() {
        return body;
    }

    public boolean isSuccessful() {
        return raw.isSuccessful();
    }
}
