package app.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import q.a.a.b;

/**
 * Completion callback attached by FirebaseConfigProvider.fetch. Completion is always logged, then
 * the task either reaches remoteConfig or logs task.i().
 */
final public class FetchCompleteListener implements OnCompleteListener {
    public final FirebaseConfigProvider provider;

    @Override
    public final void onComplete(Task task) {
        FirebaseConfigProvider provider = this.provider;
        b logger = q.a.a.d;
        logger.d("fetch: complete", new Object[0]);
        if (task.n()) {
            provider.remoteConfig.a();
        } else {
            logger.e(task.i());
        }
    }

    public FetchCompleteListener(FirebaseConfigProvider provider) {
        this.provider = provider;
    }
}
