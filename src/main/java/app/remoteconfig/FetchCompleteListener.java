package app.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import timber.log.Timber;

/**
 * Completion callback attached by FirebaseConfigProvider.fetch. Completion is always logged, then
 * a successful fetch is activated and a failed one logs its exception.
 */
final public class FetchCompleteListener implements OnCompleteListener {
    public final FirebaseConfigProvider provider;

    @Override
    public final void onComplete(Task task) {
        Timber.d("fetch: complete");
        if (task.isSuccessful()) {
            provider.remoteConfig.activate();
        } else {
            Timber.e(task.getException());
        }
    }

    public FetchCompleteListener(FirebaseConfigProvider provider) {
        this.provider = provider;
    }
}
