/*
 * Holds an OkHttp response and converts its body to a requested type. It uses the factory's
 * response converter when a factory is given and the default converter otherwise.
 */
package app.net.http;

import app.net.http.converter.DefaultResponseConverter;

import java.io.IOException;

import okhttp3.Response;

public class ResponseWrapper {
    public Response response;

    public ResponseWrapper(Response response) {
        this.response = response;
    }

    public <T> T adaptBody(Class<T> bodyType,HttpConverter.ConverterFactory bodyAdapter) {

        HttpConverter converter;

        if (bodyAdapter == null) {
            converter = new DefaultResponseConverter<>(bodyType);

        } else {
            converter = bodyAdapter.responseBodyConverter(bodyType);
        }
        if (converter == null) {
            throw new IllegalArgumentException("ResponseBodyAdapter should not be null.");
        }
        T result = null;
        try {
            // The cast is unchecked, so a converter returning another type fails only where the
            // caller uses the result.
            result = (T) converter.convert(response.body());
        } catch (IOException e) {
            // The finally block still runs, so a failed conversion also instantiates bodyType; if
            // that throws, its exception replaces this one.
            throw new RuntimeException(e);

        } finally {
            // fall back to an empty instance when nothing was converted
            if (result == null) {
                try {
                    // bodyType needs an accessible no-argument constructor; an interface or
                    // abstract type ends in RuntimeException.
                    result = bodyType.newInstance();
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InstantiationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return result;
    }
}
