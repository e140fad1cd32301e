package app.net.error;

/**
 * Passes the message and code to ApiError unchanged.
 */
public class ApiException2 extends ApiError {

    public ApiException2(String msg, int code) {
        super(msg, code);
    }
}
