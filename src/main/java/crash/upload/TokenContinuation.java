/*
 * Turns a finished token lookup into an upload. On success it stores the token on the request,
 * loads the comma-separated collector list into the shared CrashBackend and starts sending from
 * index 0. A failed lookup or an invalid host list is returned as an already-failed task, so the
 * completion listener always sees exactly one outcome.
 */
package crash.upload;

import android.content.Context;

import com.huawei.agconnect.common.api.Logger;

import app.config.ServicesConfig;
import auth.token.TokenResult;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.Arrays;

public class TokenContinuation implements Continuation<TokenResult, Task<Void>> {
    public final CrashUploader.UploadTask uploadTask;
    public final CrashRequest crashRequest;

    public TokenContinuation(CrashUploader.UploadTask uploadTask, CrashRequest crashRequest) {
        this.uploadTask = uploadTask;
        this.crashRequest = crashRequest;
    }


    @Override
    public Task<Void> then(Task<TokenResult> tokenTask) {
        Logger.i("UploadFile", "getClientToken");
        Task<Void> uploadResult;
        if (tokenTask.isSuccessful()) {
            TokenResult result = tokenTask.getResult();
            crashRequest.setToken(result.getToken());
            CrashBackend backend = CrashBackend.instance;
            Context context = uploadTask.context;
            // Reloaded on every call; String.split keeps empty entries between commas but drops
            // trailing ones, so "a,b" gives two hosts.
            backend.collectorUrls = Arrays.asList(ServicesConfig.fromContext(context).getString("service/analytics/collector_url").split(","));
            TaskCompletionSource<Void> source = new TaskCompletionSource<Void>();
            boolean collectorUrlEmpty = backend.collectorUrls.isEmpty();
            // Accepts 1 to 10 hosts; more than 10 fails the upload without sending anything.
            if (collectorUrlEmpty || backend.collectorUrls.size() > 10) {
                Logger.e("CrashBackend", "the collector_url is empty or large than 10, please check the json");
                IOException exception = new IOException("the collector_url is empty or large than 10, please check the json");
                source.setException(exception);
                uploadResult = source.getTask();
            } else {
                uploadResult = backend.sendToCollector(0, context, crashRequest, source);
            }
        } else {
            Logger.e("UploadFile", "getClientToken failed", tokenTask.getException());
            TaskCompletionSource<Void> source = new TaskCompletionSource<>();
            // Passes the lookup's own exception on as the upload's failure.
            source.setException(tokenTask.getException());
            uploadResult = source.getTask();
        }
        return uploadResult;
    }
}
