/*
 * An exception with a numeric code beside its message, kept in the public final field code.
 */
package app.net.error;

/**
 * A failed network call: its message and its error code.
 */
public class ApiError extends Exception {
    public final int code;

    public ApiError(String msg, int code) {
        super(msg);
        this.code = code;
    }
}
