package app.net.http;

import java.io.IOException;

import m.j0;
import m.l0;

public interface HttpConverter<From, To> {

    To convert(From value) throws IOException;

    /**
     * Both base methods always throw NullPointerException. A factory works only through a subclass
     * that overrides them.
     */
    public static class ConverterFactory {
        public <F> HttpConverter<F, j0> requestBodyConverter() {
            throw null;
        }

        public ConverterFactory() {
        }

        public <T> HttpConverter<l0, T> responseBodyConverter(Class<T> type) {
            throw null;
        }
    }
}
