/*
 * Checked network failure that records whether a request was sent. Both constructors fill cause;
 * the message form wraps its text in a new IOException.
 */
package app.net.http;

import java.io.IOException;

public class HttpException extends Exception {
    public final boolean hasRequest;

    public final IOException cause;

    public HttpException(boolean hasRequest, IOException cause) {
        super("HTTP HasRequest: " + hasRequest + " " + cause.getMessage());

        this.hasRequest = hasRequest;

        this.cause = cause;
    }

    public HttpException(boolean hasRequest, String msg) {
        super(msg);

        this.hasRequest = hasRequest;

        this.cause = new IOException(msg);
    }
}
