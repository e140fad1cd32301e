/*
 * Stateless failure callback that logs the exception through Timber; one shared instance serves
 * every HmsConfigProvider fetch.
 */
package app.remoteconfig;

import com.huawei.hmf.tasks.OnFailureListener;

import timber.log.Timber;

final public class RemoteConfigFailureLogger implements OnFailureListener {
    public static final RemoteConfigFailureLogger instance = new RemoteConfigFailureLogger();

    @Override
    public final void onFailure(Exception error) {
        Timber.e(error);
    }
}
