/*
 * Receives the Firebase instance-ID task result and stores the push token through AppUtils.
 */
package app.support;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import service.location.AppUtils;
import timber.log.Timber;

public final class TokenCompleteListener implements OnCompleteListener {

    public final Context context;

    public TokenCompleteListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed task or a null result is ignored, so any previously saved token stays in place.
        if (task.isSuccessful() && task.getResult() != null) {
            // The listener is registered on a raw Task, so the result has to be cast to
            // InstanceIdResult.
            String token = ((InstanceIdResult) task.getResult()).getToken();
            Timber.d("updateNotificationToken: token = %s", token);
            AppUtils.saveFirebaseToken(token, context);
        }
    }
}
