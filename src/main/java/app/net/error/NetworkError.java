/*
 * Adds nothing to ApiError, so a handler for ApiError receives these too and can tell them apart
 * by type.
 */
package app.net.error;

/**
 * A call that got no reply from the server: code 0 when no request was made, 1 for another
 * failure of the request.
 */
public class NetworkError extends ApiError {

    public NetworkError(String msg, int code) {
        super(msg, code);
    }
}
