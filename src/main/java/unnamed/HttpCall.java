package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * The Call2 that runs one OkHttp request and converts a 2xx body.
 */
public class HttpCall<T> implements Call2<T> {

    public final Call.Factory callFactory;
    public final Request request;
    public final Converter<ResponseBody, T> converter;
    public final Call rawCall;

    public HttpCall(Call.Factory callFactory, Request request, Converter<ResponseBody, T> converter) {
        this.callFactory = callFactory;
        this.request = request;
        this.converter = converter;
        this.rawCall = callFactory.newCall(request);
    }

    @Override public void enqueue(ResponseCallback<T> callback) {
        rawCall.enqueue(new DelegatingCallback(this, callback));
    }

    @Override public ParsedResponse<T> execute() throws IOException {
        return parseResponse(rawCall.execute());
    }

    @Override public void cancel() {
        rawCall.cancel();
    }

    @Override public boolean isCanceled() {
        return rawCall.isCanceled();
    }

    @Override public HttpCall<T> clone() {
        return new HttpCall<>(callFactory, request, converter);
    }

    ParsedResponse<T> parseResponse(Response rawResponse) throws IOException {
        ResponseBody rawBody = rawResponse.body();
        int code = rawResponse.code();
        // Only a 2xx with content reaches the converter; the others are answered with no body.
        if (!rawResponse.isSuccessful() || code == 204 || code == 205) {
            rawBody.close();
            return new ParsedResponse<>(rawResponse, null);
        }
        HttpCallFactory body = new HttpCallFactory(rawBody);
        try {
            return new ParsedResponse<>(rawResponse, converter.convert(body));
        } catch (RuntimeException e) {
            // A converter that wrapped a failed read gives way to the read's own exception.
            if (body.caughtException != null) {
                throw body.caughtException;
            }
            throw e;
        }
    }

    /**
     * The response body handed to the converter; its reads go through an ErrorRecordingSource.
     */
    static final class HttpCallFactory extends ResponseBody {
        public final ResponseBody delegate;
        public final BufferedSource source;
        public IOException caughtException;

        HttpCallFactory(ResponseBody delegate) {
            this.delegate = delegate;
            this.source = Okio.buffer(new ErrorRecordingSource(this, delegate.source()));
        }

        @Override public MediaType contentType() {
            return delegate.contentType();
        }

        @Override public long contentLength() {
            return delegate.contentLength();
        }

        @Override public BufferedSource source() {
            return source;
        }
    }
}
