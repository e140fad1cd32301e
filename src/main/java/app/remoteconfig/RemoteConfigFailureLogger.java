package app.remoteconfig;

import g.b.d.a.e_2;

/**
 * Shared stateless failure callback for HmsConfigProvider.fetch; it only logs the exception.
 */
final public class RemoteConfigFailureLogger implements e_2 {
    public static final RemoteConfigFailureLogger instance = new RemoteConfigFailureLogger();

    @Override
    public final void onFailure(Exception error) {
        q.a.a.d.e(error);
    }
}
