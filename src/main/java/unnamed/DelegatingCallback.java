/*
 * Adapts an OkHttp Callback to a ResponseCallback. A transport failure, or an exception from
 * httpCall.parseResponse, is sent to onFailure, and a parsed response is sent to onResponse.
 * Throwables raised by the ResponseCallback itself are printed and not rethrown.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * A {@link Callback} that forwards the OkHttp results to a {@link ResponseCallback}.
 */
public class DelegatingCallback implements Callback {
	public final HttpCall httpCall;
	public final ResponseCallback callback;

	public DelegatingCallback(HttpCall httpCall, ResponseCallback callback) {
		this.httpCall = httpCall;
		this.callback = callback;
	}

	public final void notifyFailure(Throwable t) {
		try {
			callback.onFailure(httpCall, t);
		} catch (Throwable inner) {
			inner.printStackTrace();
		}
	}

	@Override public void onFailure(Call call, IOException e) {
		notifyFailure(e);
	}

	@Override public void onResponse(Call call, Response rawResponse) {
		ParsedResponse response;
		try {
			response = httpCall.parseResponse(rawResponse);
		} catch (Throwable e) {
			// A parse failure goes to ErrorReporter before the callback hears of it, and the
			// return keeps onResponse from running without a response.
			ErrorReporter.handleThrowable(e);
			notifyFailure(e);
			return;
		}

		try {
			callback.onResponse(httpCall, response);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
