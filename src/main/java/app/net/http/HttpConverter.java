/*
 * Converts a value from one type to another, such as a request object to a request body. The
 * nested factory's methods throw NullPointerException through throw null, so subclasses must
 * override the ones they use.
 */
package app.net.http;

import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface HttpConverter<From, To> {

    To convert(From value) throws IOException;

    public static class ConverterFactory {
        public <F> HttpConverter<F, RequestBody> requestBodyConverter() {
            throw null;
        }

        public ConverterFactory() {
        }

        public <T> HttpConverter<ResponseBody, T> responseBodyConverter(Class<T> type) {
            throw null;
        }
    }
}
