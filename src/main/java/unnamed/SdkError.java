/*
 * Immutable error value pairing a category with an integer code, built by
 * EventDispatcher.ErrorEvent.
 */
package unnamed;

public class SdkError {

    public enum ErrorType { INTERNAL, ASSETS_DOWNLOAD_FAILURE }

    public final ErrorType type;
    public final int code;

    public SdkError(ErrorType type, int code) {
        this.type = type;
        this.code = code;
    }
}
