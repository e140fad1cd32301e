/*
 * One registry, filled once in the private constructor, maps TokenProvider to a
 * CredentialsProviderImpl; getService casts the entry for a type, giving null for any type not
 * registered.
 */
package app;

import java.util.HashMap;
import java.util.Map;

import app.auth.token.CredentialsProviderImpl;
import auth.token.TokenProvider;

/**
 * The services of the app's SDK copies, looked up by their type.
 */
public class AppInstance {
    public static final AppInstance instance = new AppInstance();

    private final Map<Class<?>, Object> services = new HashMap<>();

    private AppInstance() {
        services.put(TokenProvider.class, new CredentialsProviderImpl());
    }

    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }
}
