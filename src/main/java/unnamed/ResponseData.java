/*
 * Holds a response's header map, raw body bytes and URL in final fields.
 */
package unnamed;

import java.util.Map;

public class ResponseData {

	public final Map<String, String> headers;
	public final byte[] body;
	public final String url;

	public ResponseData(Map<String, String> headers, byte[] body, String url) {
		this.headers = headers;
		this.body = body;
		this.url = url;
	}

}
