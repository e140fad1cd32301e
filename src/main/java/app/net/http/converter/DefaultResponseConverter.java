/*
 * convert reads the whole body as text and hands it to a new Gson for the stored type.
 */
package app.net.http.converter;

import com.google.gson.Gson;

import java.io.IOException;

import app.net.http.HttpConverter;
import okhttp3.ResponseBody;

/**
 * Reads a JSON response body as the given type; an empty body gives null.
 */
public class DefaultResponseConverter<T> implements HttpConverter<ResponseBody, T> {
    public final Class<T> type;

    public DefaultResponseConverter(Class<T> type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so it can be converted only once; malformed JSON makes Gson
        // throw JsonSyntaxException.
        return value == null ? null : new Gson().fromJson(value.string(), type);
    }
}
