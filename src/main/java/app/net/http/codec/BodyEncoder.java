/*
 * The request converter serializes whatever the @Body field holds with Gson and labels it JSON in
 * UTF-8; the response converter is a DefaultResponseConverter for the asked type.
 */
package app.net.http.codec;

import com.google.gson.Gson;
import com.huawei.agconnect.https.annotation.Body;

import java.lang.reflect.Field;
import java.security.AccessController;

import app.net.http.FieldAccessAction;
import app.net.http.HttpConverter;
import app.net.http.converter.DefaultResponseConverter;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Sends a request object's @Body field as JSON and reads JSON responses.
 */
public class BodyEncoder extends HttpConverter.ConverterFactory {

    @Override
    public <F> HttpConverter<F, RequestBody> requestBodyConverter() {
        return new HttpConverter<F, RequestBody>() {
            @Override
            public RequestBody convert(F request) {
                Object body = null;
                try {
                    // All declared fields are scanned, so with several @Body fields the last one
                    // found wins; only @Body fields are opened for reading.
                    for (Field field : request.getClass().getDeclaredFields()) {
                        if (field.isAnnotationPresent(Body.class)) {
                            AccessController.doPrivileged(new FieldAccessAction(field));
                            body = field.get(request);
                        }
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                // With no @Body field, body stays null and Gson writes the text null as the
                // request body.
                return RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(body));
            }
        };
    }

    @Override
    public <T> HttpConverter<ResponseBody, T> responseBodyConverter(Class<T> type) {
        return new DefaultResponseConverter<>(type);
    }
}
