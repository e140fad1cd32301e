package crash.upload;

import android.content.Context;
import android.util.Log;

import com.huawei.agconnect.common.api.Logger;

import app.net.error.ApiErrorCode;
import app.net.error.ApiException2;
import app.net.http.ClientConfig;
import app.net.http.ExecutorHolder;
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

import m.b0;
import m.c0;
import m.e0;
import m.g0;
import m.j0;
import m.k0;

import n.u;

/**
 * Posts a crash request to the collector URLs in order, moving to the next URL only when a host
 * cannot be resolved.
 */
public class CrashBackend {
    public static final BodyEncoder ENCODER = new BodyEncoder();

    /**
     * The success and failure callbacks run one at a time on this single thread.
     */
    public static final Executor CALLBACK_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Shared instance; TokenContinuation replaces collectorUrls on it before every send.
     */
    public static CrashBackend instance = new CrashBackend();

    public List<String> collectorUrls;

    public CrashBackend() {
        collectorUrls = Collections.emptyList();
    }

    /**
     * Wraps a body so that it is compressed with a Deflater as it is written.
     */
    public static class DeflateBody extends j0 {
        public final Deflater deflater = new Deflater();

        public final j0 delegate;

        public DeflateBody(j0 delegate) {
            this.delegate = delegate;
        }

        @Override
        public long a() {
            // 未知长度
            return -1;
        }

        @Override
        public c0 b() {
            // Always reports JSON, whatever type the wrapped body reports.
            return c0.c("application/json");
        }

        @Override
        public void d(n.h_2 sink) throws IOException {
            n.h_2 deflateSink = g.b.c.a.a.i.a.R(new n.k_2(sink, deflater));
            delegate.d(deflateSink);
            ((u) deflateSink).close();
        }
    }

    /**
     * Rewrite Base Url in original request
     */
    public static class UrlRewriteInterceptor implements b0 {
        /**
         * A bare host, without a scheme, because the scheme is always set to https.
         */
        public String host;

        public UrlRewriteInterceptor(String host) {
            this.host = host;
        }

        @Override
        public k0 a(b0.a chain) throws IOException {
            m.p0.h.g_2 realChain = (m.p0.h.g_2) chain;
            g0 request = realChain.f;
            String oldUrl = request.b.b_3 + "://" + request.b.e;
            // The localhost in CrashRequest's url is swapped for this host; the /v1/crashlogs path
            // is kept.
            String newUrl = "https://" + host;
            String rewrittenUrl = request.b.j.replace(oldUrl, newUrl);
            g0.a builder = new g0.a(request);
            builder.g(rewrittenUrl);
            return realChain.b(builder.a());
        }
    }

    /**
     * Compresses every request body and marks the request with a Content-Encoding header.
     */
    public static class DeflateInterceptor implements b0 {
        @Override
        public k0 a(b0.a chain) throws IOException {
            m.p0.h.g_2 realChain = (m.p0.h.g_2) chain;
            g0 request = realChain.f;
            Objects.requireNonNull(request);
            g0.a builder = new g0.a(request);

            builder.b("Content-Encoding", "deflater");

            String method = request.c;
            DeflateBody deflateBody = new DeflateBody(request.e);
            // Compression runs here, once, in the BufferedBody constructor, so an IOException
            // surfaces before the request proceeds.
            BufferedBody bufferedBody = new BufferedBody(deflateBody );
            builder.d(method, bufferedBody);
            g0 newRequest = builder.a();
            return realChain.b(newRequest);
        }
    }

    /**
     * Buffered request body
     */
    public static class BufferedBody extends j0 {
        public j0 delegate = null;

        public n.f_2 buffer = null;

        @Override
        public long a() {
            return buffer.b_3;
        }

        public BufferedBody(j0 delegate) throws IOException {
            this.delegate = delegate;
            buffer = new n.f_2();
            delegate.d(buffer);
        }

        @Override
        public c0 b() {
            return delegate.b();
        }

        @Override
        public void d(n.h_2 sink) throws IOException {
            sink.R(buffer.x0());
        }
    }


    /**
     * current indexes collectorUrls; callers start at 0, and it must stay below the list size.
     * Every attempt shares source, which is returned at once and completed by whichever attempt
     * ends the chain.
     */
    public final g.b.d.a.g_2<Void> sendToCollector(int current, Context context,
                                      CrashRequest crashRequest, g.b.d.a.h_2<Void> source) {

        String url = collectorUrls.get(current);
        e0.a clientBuilder = new e0.a();
        clientBuilder.c.add(new UrlRewriteInterceptor(url));
        clientBuilder.c.add(new DeflateInterceptor());
        // A new client for each attempt, so the rewrite interceptor targets only this URL.
        e0 httpClient = new e0(clientBuilder);

        Executor executor = ((ExecutorHolder.Default) ExecutorHolder.DEFAULT).executor;

        RequestBuilder.PostRequestBuilder requestBuilder = new RequestBuilder.PostRequestBuilder<>(crashRequest, ENCODER);
        ClientConfig clientConfig = new ClientConfig(context, httpClient, executor);
        app.net.http.NetworkCallTask task = new app.net.http.NetworkCallTask(clientConfig, requestBuilder);
        g.b.d.a.g_2 callTask = g.b.d.a.j_2.a.a(executor, task);
        callTask.f(CALLBACK_EXECUTOR, new g.b.d.a.f_2<ResponseWrapper>() {
            @Override
            public void onSuccess(ResponseWrapper responseWrapper) {
                source.a.o(null);
            }
        });

        callTask.d(CALLBACK_EXECUTOR, new g.b.d.a.e_2() {
            @Override
            public void onFailure(Exception ex) {
                // Error codes: 0 when the HttpException has no request, 1 for other HTTP failures,
                // 2 for non-HTTP exceptions.
                if (ex instanceof HttpException) {
                    HttpException isue = (HttpException)ex;
                    if (!isue.hasRequest) {
                        ApiException2 AGCNetworkException = new ApiException2(Log.getStackTraceString(ex), 0);
                        source.a.n(AGCNetworkException);
                        return;
                    }
                    // Only an unknown host moves on to the next URL, and only while one remains.
                    if (isue.cause instanceof UnknownHostException
                            && (current + 1) < collectorUrls.size()) {
                        Logger.e("CrashBackend", "UnknownHostException:" + url);
                        // The result is ignored because the retry completes the same source.
                        sendToCollector(current + 1, context, crashRequest, source);
                        return;
                    }
                    ex = new ApiException2(Log.getStackTraceString(ex), 1);
                    Logger.e("CrashBackend", "AGCNetworkException:" + url);
                } else {
                    ex = new ApiErrorCode(Log.getStackTraceString(ex), 2);
                }
                source.a.n(ex);
            }
        });
        return source.a;
    }
}
