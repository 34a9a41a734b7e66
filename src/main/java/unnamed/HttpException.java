/*
 * Carries a failed HTTP response's status code, message and parsed response in an unchecked
 * exception; a 404 Not Found response, for example, gives the message "HTTP 404 Not Found".
 */
package unnamed;

public class HttpException extends RuntimeException {
    public final int code;
    public final String message;
    /**
     * Marked transient so Java serialization skips the response and keeps only the code and
     * message.
     */
    public final transient ParsedResponse<?> response;

    public HttpException(ParsedResponse<?> response) {
        super(buildMessage(response));
        this.code = response.code();
        this.message = response.message();
        this.response = response;
    }

    public static String buildMessage(ParsedResponse<?> response) {
        ErrorReporter.checkNotNull(response, "response == null");
        return "HTTP " + response.code() + " " + response.message();
    }
}
