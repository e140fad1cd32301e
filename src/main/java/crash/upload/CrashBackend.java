/*
 * Sends a crash request to a list of collector hosts over OkHttp, moving on to the next host only
 * when a host name cannot be resolved. Each attempt builds a new client whose interceptors run in
 * the order added: first the scheme and host are rewritten to the current collector, then the body
 * is replaced by a deflate-compressed, fully buffered copy. The call runs on the platform callback
 * executor, and its listeners run on a single-thread executor and complete the caller's
 * TaskCompletionSource, which every retry shares. collectorUrls must be filled before
 * sendToCollector is called.
 */
package crash.upload;

import android.content.Context;
import android.util.Log;

import com.huawei.agconnect.common.api.Logger;

import app.net.error.ApiErrorCode;
import app.net.error.NetworkError;
import app.net.http.ClientConfig;
import app.net.http.ExecutorPlatform;
import app.net.http.HttpException;
import app.net.http.NetworkCallTask;
import app.net.http.RequestBuilder;
import app.net.http.ResponseWrapper;
import app.net.http.codec.BodyEncoder;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.Deflater;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.Tasks;

import okio.Buffer;
import okio.BufferedSink;
import okio.DeflaterSink;
import okio.Okio;

public class CrashBackend {
    /**
     * One encoder, shared by every post request builder this class creates.
     */
    public static final BodyEncoder ENCODER = new BodyEncoder();

    /**
     * Runs the success and failure listeners of all uploads one at a time, on one thread.
     */
    public static final Executor CALLBACK_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Shared backend; TokenContinuation replaces its collectorUrls before each send.
     */
    public static CrashBackend instance = new CrashBackend();

    /**
     * Hosts tried in index order; sendToCollector reads index current, so the list needs at least
     * current + 1 entries.
     */
    public List<String> collectorUrls;

    public CrashBackend() {
        collectorUrls = Collections.emptyList();
    }

    /**
     * Compresses the wrapped body with zlib deflate while it is written; each instance owns its
     * own Deflater.
     */
    public static class DeflateBody extends RequestBody {
        public final Deflater deflater = new Deflater();

        public final RequestBody delegate;

        public DeflateBody(RequestBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public long contentLength() {
            // 未知长度
            return -1;
        }

        @Override
        public MediaType contentType() {
            // Reports JSON whatever the wrapped body's type is.
            return MediaType.get("application/json");
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            BufferedSink deflateSink = Okio.buffer(new DeflaterSink(sink, deflater));
            delegate.writeTo(deflateSink);
            // Closing finishes the deflate stream and flushes the last compressed bytes and
            // trailer; without it the output is cut short.
            deflateSink.close();
        }
    }

    /**
     * Rewrite Base Url in original request
     */
    public static class UrlRewriteInterceptor implements Interceptor {
        public String host;

        public UrlRewriteInterceptor(String host) {
            this.host = host;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            String oldUrl = request.url().scheme() + "://" + request.url().host();
            String newUrl = "https://" + host;
            // Only the scheme-and-host prefix is swapped as text, so the path stays: for
            // CrashRequest's URL, the part up to localhost is replaced and /v1/crashlogs is kept.
            String rewrittenUrl = request.url().toString().replace(oldUrl, newUrl);
            Request.Builder builder = request.newBuilder();
            builder.url(rewrittenUrl);
            return chain.proceed(builder.build());
        }
    }

    public static class DeflateInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Objects.requireNonNull(request);
            Request.Builder builder = request.newBuilder();

            // The header value is sent exactly as written here.
            builder.header("Content-Encoding", "deflater");

            String method = request.method();
            DeflateBody deflateBody = new DeflateBody(request.body());
            // Buffering runs the compression now, so the body can report its exact compressed
            // length instead of -1.
            BufferedBody bufferedBody = new BufferedBody(deflateBody );
            builder.method(method, bufferedBody);
            Request newRequest = builder.build();
            return chain.proceed(newRequest);
        }
    }

    /**
     * Buffered request body
     */
    public static class BufferedBody extends RequestBody {
        public RequestBody delegate = null;

        public Buffer buffer = null;

        @Override
        public long contentLength() {
            return buffer.size();
        }

        /**
         * Writes the whole wrapped body into memory at construction, so any write error is raised
         * inside the interceptor.
         */
        public BufferedBody(RequestBody delegate) throws IOException {
            this.delegate = delegate;
            buffer = new Buffer();
            delegate.writeTo(buffer);
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // readByteString consumes the buffer, so the bytes are written on the first call only;
            // afterwards both this and contentLength see an empty buffer.
            sink.write(buffer.readByteString());
        }
    }


    /**
     * Tries collectorUrls at index current and returns source's task, so the caller gets the same
     * task whichever attempt completes it.
     */
    public final Task<Void> sendToCollector(int current, Context context,
                                      CrashRequest crashRequest, TaskCompletionSource<Void> source) {

        String url = collectorUrls.get(current);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new UrlRewriteInterceptor(url));
        clientBuilder.addInterceptor(new DeflateInterceptor());
        OkHttpClient httpClient = clientBuilder.build();

        // The cast requires the current platform to be ExecutorPlatform.Default.
        Executor executor = ((ExecutorPlatform.Default) ExecutorPlatform.current).callbackExecutor;

        RequestBuilder.PostRequestBuilder requestBuilder = new RequestBuilder.PostRequestBuilder<>(crashRequest, ENCODER);
        ClientConfig clientConfig = new ClientConfig(context, httpClient, executor);
        NetworkCallTask task = new NetworkCallTask(clientConfig, requestBuilder);
        // Runs the network call on the callback executor; its outcome reaches the listeners below.
        Task<ResponseWrapper> callTask = Tasks.callInBackground(executor, task);
        callTask.addOnSuccessListener(CALLBACK_EXECUTOR, new OnSuccessListener<ResponseWrapper>() {
            @Override
            public void onSuccess(ResponseWrapper responseWrapper) {
                source.setResult(null);
            }
        });

        callTask.addOnFailureListener(CALLBACK_EXECUTOR, new OnFailureListener() {
            @Override
            public void onFailure(Exception ex) {
                if (ex instanceof HttpException) {
                    HttpException httpException = (HttpException) ex;
                    // If no request was made, it fails at once with NetworkError code 0 and tries
                    // no other host.
                    if (!httpException.hasRequest) {
                        NetworkError networkError = new NetworkError(Log.getStackTraceString(ex), 0);
                        source.setException(networkError);
                        return;
                    }
                    // Retries only on an unresolved host while another host remains: with three
                    // hosts, a failure at index 1 moves to index 2, but a failure at index 2 falls
                    // through to code 1. The recursive call completes the same source, so its
                    // return value is not needed.
                    if (httpException.cause instanceof UnknownHostException
                            && (current + 1) < collectorUrls.size()) {
                        Logger.e("CrashBackend", "UnknownHostException:" + url);
                        sendToCollector(current + 1, context, crashRequest, source);
                        return;
                    }
                    ex = new NetworkError(Log.getStackTraceString(ex), 1);
                    Logger.e("CrashBackend", "AGCNetworkException:" + url);
                } else {
                    // Failures that are not HttpException become ApiErrorCode with code 2.
                    ex = new ApiErrorCode(Log.getStackTraceString(ex), 2);
                }
                source.setException(ex);
            }
        });
        return source.getTask();
    }
}
