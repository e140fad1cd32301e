/*
 * Subclass of ApiError that passes a message and an integer code straight to its parent.
 */
package app.net.error;

public class ApiErrorCode extends ApiError {

    public ApiErrorCode(String msg, int code) {
        super(msg, code);
    }
}
