/*
 * Turns a stored request object into an OkHttp Request.Builder. Each variant gets its base builder
 * from RequestMapper. The plain variant stops there, while the POST variant also converts the body
 * with the factory's request converter and attaches it through attachBody. The PUT variant
 * overrides attachBody to change only the method.
 */
package app.net.http;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class RequestBuilder<HttpsRequest> {
    public abstract Request.Builder buildRequest();

    public HttpsRequest body;

    public static class PlainRequestBuilder<HttpsRequest> extends RequestBuilder {
        @Override
        public Request.Builder buildRequest() {
            // No body is attached, so the builder keeps whatever method RequestMapper set.
            return new RequestMapper<>(body).toRequestBuilder();
        }

        public PlainRequestBuilder(HttpsRequest body) {
            this.body = body;
        }
    }


    public static class PostRequestBuilder<HttpsRequest> extends RequestBuilder {
        public HttpConverter.ConverterFactory bodyAdapter = null;

        public PostRequestBuilder(HttpsRequest body, HttpConverter.ConverterFactory bodyAdapter) {
            this.body = body;
            this.bodyAdapter = bodyAdapter;
        }

        @Override
        public Request.Builder buildRequest() {
            Request.Builder rb = new RequestMapper<>(body).toRequestBuilder();

            try {
                // A null bodyAdapter makes this call throw NullPointerException; a null converter
                // is rejected just below.
                HttpConverter<Object, RequestBody> converter = bodyAdapter.requestBodyConverter();
                if (converter == null) {
                    throw new IllegalArgumentException("RequestBodyAdapter should not be null.");
                }
                RequestBody bodyRequest = converter.convert(body);
                return this.attachBody(rb, bodyRequest);
            } catch (IOException e) {
                // Conversion IOExceptions are rethrown unchecked because buildRequest declares no
                // checked exceptions.
                throw new RuntimeException(e);
            }
        }

        /**
         * Hook that sets the HTTP method; overriding it lets PutRequestBuilder reuse the
         * conversion steps above.
         */
        public Request.Builder attachBody(Request.Builder rb, RequestBody bodyRequest) {
            rb.method("POST", bodyRequest);

            return rb;
        }
    }

    public static class PutRequestBuilder<HttpsRequest> extends PostRequestBuilder {

        public PutRequestBuilder(HttpsRequest body, HttpConverter.ConverterFactory bodyAdapter) {
            super(body, bodyAdapter);
        }

        @Override
        public Request.Builder attachBody(Request.Builder rb, RequestBody bodyRequest) {
            rb.method("PUT", bodyRequest);

            return rb;
        }
    }
}
