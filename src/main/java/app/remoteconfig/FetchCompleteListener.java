package app.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import timber.log.Timber;

/**
 * Completion callback attached by FirebaseConfigProvider.fetch. Completion is always logged, then
 * the task either reaches remoteConfig or logs task.i().
 */
final public class FetchCompleteListener implements OnCompleteListener {
    public final FirebaseConfigProvider provider;

    @Override
    public final void onComplete(Task task) {
        FirebaseConfigProvider provider = this.provider;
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
