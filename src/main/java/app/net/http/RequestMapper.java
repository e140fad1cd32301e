/*
 * toRequestBuilder turns one request object into an OkHttp builder by reflection, leaving the
 * method and body to the caller.
 */
package app.net.http;

import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.Url;

import java.lang.reflect.Field;
import java.security.AccessController;

import okhttp3.Request;

/**
 * Reads a request object's annotated fields: the @Url field gives the address and every non-null
 * @Header field a header.
 */
public class RequestMapper<T> {
    public final T request;

    public RequestMapper(T request) {
        this.request = request;
    }

    public Request.Builder toRequestBuilder() {
        Request.Builder builder = new Request.Builder();
        try {
            // Only the class's own declared fields are read, not inherited ones; each is passed to
            // FieldAccessAction before field.get, which throws IllegalAccessException for a field
            // it cannot reach, rethrown here as IllegalStateException.
            for (Field field : request.getClass().getDeclaredFields()) {
                AccessController.doPrivileged(new FieldAccessAction(field));
                Object value = field.get(request);
                if (field.isAnnotationPresent(Url.class)) {
                    builder.url(String.valueOf(value));
                } else if (field.isAnnotationPresent(Header.class) && value != null) {
                    // header replaces any value set earlier under the same name, so two fields
                    // naming one header keep the later one.
                    builder.header(field.getAnnotation(Header.class).value(), String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return builder;
    }
}
