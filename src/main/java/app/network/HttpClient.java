/*
 * Sends an HTTP request through the shared OkHttpClient and exposes the outcome as a Task. request
 * picks or derives a client for the timeout and a builder for the type, then runs a
 * NetworkCallTask in the background. Listeners on the UI thread turn the ResponseWrapper into a
 * typed result or an error and complete a TaskCompletionSource. Its task is returned at once. A
 * host-resolution failure triggers one retry after LocalhostRedirect.useSecureHost is set, and
 * that static flag is also seen by later calls.
 */
package app.network;

import android.content.Context;
import android.util.Log;

import app.auth.token.LocalhostRedirect;
import app.auth.token.TokenContextHolder;
import app.net.error.ApiError;
import app.net.error.ApiErrorCode;
import app.net.error.NetworkError;
import app.net.http.CallConfig;
import app.net.http.ClientConfig;
import app.net.http.ExecutorPlatform;
import app.net.http.HttpException;
import app.net.http.NetworkCallTask;
import app.net.http.RequestBuilder;
import app.net.http.ResponseWrapper;
import app.net.http.HttpConverter.ConverterFactory;
import app.net.http.codec.BodyEncoder;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;
import com.huawei.hmf.tasks.Tasks;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpClient {

    /**
     * Created at class initialization, so the constructor uses whatever context TokenContextHolder
     * holds at that moment.
     */
    public static final HttpClient INSTANCE = new HttpClient();

    public final ConverterFactory resultHandler;
    public final OkHttpClient okHttpClient;
    public Context context;

    public HttpClient() {
        Context context = this.context = TokenContextHolder.INSTANCE.context;
        OkHttpClient client;
        // Locking on ClientFactory.class lets concurrent constructors create at most one factory
        // and share its client.
        synchronized (ClientFactory.class) {
            if (ClientFactory.instance == null) {
                ClientFactory.instance = new ClientFactory(context);
            }
            client = ClientFactory.instance.client;
        }
        this.okHttpClient = client;
        this.resultHandler = new BodyEncoder();
    }

    /**
     * type 1 selects the POST builder and 2 the PUT builder, both given converterFactory; any
     * other value selects the plain builder without a converter.
     */
    public <Req, Rsp> Task<Rsp> request(final Req req, final int type, final Class<Rsp> responseClass, final ConverterFactory converterFactory, final long timeout, final TimeUnit timeUnit) {

        final TaskCompletionSource<Rsp> holder = new TaskCompletionSource<>();


        // Only the exact pair (5000, MILLISECONDS) reuses the shared client; (5, TimeUnit.SECONDS)
        // is the same duration but still gets a copy.
        OkHttpClient client;
        // The shared client is reused when the timeout is its own 5000 ms. Any other pair gets a
        // copy carrying the new timeout.
        if (timeout == 5000 && timeUnit == TimeUnit.MILLISECONDS) {
            client = okHttpClient;
            // A null shared client is replaced by a default-built one, which has OkHttp's default
            // timeouts and none of the SSL setup or interceptor.
            if (client == null) {
                client = new OkHttpClient.Builder().build();
            }
        } else {
            // copy of the shared client with all three timeouts replaced
            client = okHttpClient.newBuilder()
                    .connectTimeout(timeout, timeUnit)
                    .readTimeout(timeout, timeUnit)
                    .writeTimeout(timeout, timeUnit)
                    .build();
        }

        // The cast requires the current platform to be ExecutorPlatform.Default; its
        // callbackExecutor both runs the network task and is passed into ClientConfig.
        CallConfig callConfig = new CallConfig(client, ((ExecutorPlatform.Default) ExecutorPlatform.current).callbackExecutor);

        final RequestBuilder requestBuilder;
        if (type == 1) {
            requestBuilder = new RequestBuilder.PostRequestBuilder<>(req, converterFactory);
        } else if (type == 2) {
            requestBuilder = new RequestBuilder.PutRequestBuilder<>(req, converterFactory);
        } else {
            requestBuilder = new RequestBuilder.PlainRequestBuilder<>(req);
        }

        ClientConfig config = new ClientConfig(this.context, callConfig.client, callConfig.callbackExecutor);

        NetworkCallTask networkCallTask = new NetworkCallTask(config, requestBuilder);

        // The task's result or thrown exception drives the two listeners below, and both of them
        // run on the UI thread.
        Task<ResponseWrapper> task = Tasks.callInBackground(callConfig.callbackExecutor, networkCallTask);

        final Executor callbackExecutor = TaskExecutors.uiThread();

        task.addOnSuccessListener(callbackExecutor, new OnSuccessListener<ResponseWrapper>() {
            @Override
            public void onSuccess(ResponseWrapper response) {
                Object targetObj;
                // A response counts as success only if it exists and isSuccessful() passes.
                // Everything else fails the task with ApiErrorCode.
                if (response.response != null && response.response.isSuccessful()) {
                    // String results take the raw body text without the converter; a missing body
                    // or an IOException while reading gives "" rather than a failure.
                    if (String.class.equals(responseClass)) {
                        try {
                            Response rsp = response.response;
                            if (rsp != null && rsp.body() != null) {
                                ResponseBody body = rsp.body();
                                if (body != null) {
                                    targetObj = body.string();
                                } else {
                                    targetObj = "";
                                }

                            } else {
                                targetObj = "";
                            }
                        } catch (IOException e) {
                            targetObj = "";
                        }
                    } else {
                        try {
                            // Other classes are decoded by adaptBody with the caller's
                            // converterFactory, and a RuntimeException there fails the task with
                            // that same exception.
                            targetObj = response.adaptBody(responseClass, converterFactory);
                        } catch (RuntimeException e) {
                            holder.setException(e);
                            return;
                        }
                    }
                    holder.setResult((Rsp) targetObj);
                } else {
                    String rawResponse = null;
                    if (response.response == null || !response.response.isSuccessful()) {
                        if (response.response == null) {
                            rawResponse = "rawResponse is null";
                        } else {
                            rawResponse = response.response.message();
                        }
                    }
                    // Status 0 marks the case with no response at all; otherwise the HTTP code,
                    // such as 404, goes into ApiErrorCode with the response message.
                    int statusCode = response.response != null ? response.response.code() : 0;
                    ApiErrorCode code = new ApiErrorCode(rawResponse, statusCode);
                    holder.setException(code);


                }
            }
        });

        task.addOnFailureListener(callbackExecutor, new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                ApiError errorCode;
                if (exception instanceof HttpException) {
                    HttpException httpException = (HttpException) exception;
                    // An HttpException flagged as having no request becomes NetworkError with code
                    // 0 and is not retried.
                    if (!httpException.hasRequest) {
                        holder.setException(new NetworkError(Log.getStackTraceString(exception), 0));
                        return;
                    }
                    // retry once after switching hosts when the host could not be resolved
                    if ((httpException.cause instanceof UnknownHostException && !LocalhostRedirect.useSecureHost)) {
                        // The flag is set before retrying, so a second host failure takes the
                        // normal error path instead of looping; this method never clears it.
                        LocalhostRedirect.useSecureHost = true;
                        // The retry repeats the call with the same arguments, and its result or
                        // error is forwarded to the original holder.
                        Task<Rsp> retryTask = request(req, type, responseClass, converterFactory, timeout, timeUnit);
                        Executor mainExecutor = TaskExecutors.uiThread();

                        retryTask.addOnSuccessListener(mainExecutor, new OnSuccessListener<Rsp>() {
                            @Override
                            public void onSuccess(Rsp data) {
                                holder.setResult(data);
                            }
                        });

                        retryTask.addOnFailureListener(mainExecutor, new OnFailureListener() {
                            @Override
                            public void onFailure(Exception exception) {
                                holder.setException(exception);
                            }
                        });
                        return;
                    }
                    // Other HttpExceptions become NetworkError with code 1, and non-HTTP
                    // exceptions become ApiErrorCode with code 2; both carry the stack trace text.
                    errorCode = new NetworkError(Log.getStackTraceString(exception), 1);
                } else {
                    errorCode = new ApiErrorCode(Log.getStackTraceString(exception), 2);
                }
                holder.setException(errorCode);
            }
        });

        // Returned before the call finishes; callers see completion only through this task.
        return holder.getTask();
    }
}
