/*
 * wrap copies the base context's configuration, sets the language's locale on the copy and asks
 * the base for a context built from it, so the base keeps its own resources; it also makes that
 * locale the JVM-wide default.
 */
package app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps a context so that its resources use the given language, for example "th" or "en".
 */
public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static LocaleContextWrapper wrap(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new LocaleContextWrapper(context.createConfigurationContext(configuration));
    }
}
