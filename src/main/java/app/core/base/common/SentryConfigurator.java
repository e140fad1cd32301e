/*
 * Sentry hands its Android options to configure after reading the manifest; the DSN is filled in
 * only when none was given, so a configured DSN stays as it is.
 */
package app.core.base.common;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroidOptions;

/**
 * Sentry's options for this app. The DSN comes from the manifest's io.sentry.dsn; without one
 * Sentry stays off.
 */
public final class SentryConfigurator implements Sentry.OptionsConfiguration<SentryAndroidOptions> {
    public static final SentryConfigurator INSTANCE = new SentryConfigurator();

    @Override
    public void configure(SentryAndroidOptions options) {
        if (options.getDsn() == null) {
            options.setDsn("");
        }
    }
}
