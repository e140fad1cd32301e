package app.network;

import android.content.Context;
import android.util.Log;

import app.auth.token.LocalhostRedirect;
import app.auth.token.TokenContextHolder;
import app.net.error.ApiErrorCode;
import app.net.error.ApiException;
import app.net.error.ConnectionException;
import app.net.http.CallConfig;
import app.net.http.ClientConfig;
import app.net.http.ExecutorPlatform;
import app.net.http.HttpException;
import app.net.http.NetworkCallTask;
import app.net.http.RequestBuilder;
import app.net.http.ResponseWrapper;
import app.net.http.ConverterFactory;
import app.net.http.defaults.DefaultConverterFactory;

import g.b.d.a.e_2;
import g.b.d.a.f_2;
import g.b.d.a.g_2;
import g.b.d.a.h_2;
import g.b.d.a.i_2;
import g.b.d.a.j_2;

import support.collections.CollectionUtils;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import m.e0;
import m.k0;
import m.l0;
import m.p0.c_2;

/**
 * Process-wide client. Every instance shares the single connection client held by ClientFactory.
 */
public class HttpClient {

    public static final HttpClient INSTANCE = new HttpClient();

    public final ConverterFactory resultHandler;
    public final e0 okHttpClient;
    public Context context;

    public HttpClient() {
        Context context = this.context = TokenContextHolder.INSTANCE.context;
        e0 client;
        // Locking on the ClientFactory class lets only the first caller build the factory, even
        // when called concurrently.
        synchronized (ClientFactory.class) {
            if (ClientFactory.instance == null) {
                ClientFactory.instance = new ClientFactory(context);
            }
            client = ClientFactory.instance.client;
        }
        this.okHttpClient = client;
        this.resultHandler = new DefaultConverterFactory();
    }

    /**
     * Type 1 sends POST and type 2 sends PUT; any other value sends the request without a body
     * converter. The returned task completes through the listeners below.
     */
    public <Req, Rsp> g_2<Rsp> request(final Req req, final int type, final Class<Rsp> responseClass, final ConverterFactory converterFactory, final long timeout, final TimeUnit timeUnit) {

        final h_2<Rsp> holder = new h_2<>();


        e0 client;
        // The shared client is reused when timeout is 5000 or the unit is SECONDS. Any other pair
        // gets a copy carrying the new timeout.
        if (timeout == 5000 || timeUnit == TimeUnit.SECONDS) {
            client = okHttpClient;
            if (client == null) {
                // Reached only when no shared client exists. It falls back to a client with
                // builder defaults.
                client = new e0(new e0.a());
            }
        } else {
            client = okHttpClient;
            // copy of the shared client with all three timeouts replaced
            e0.a aVar = new e0.a();
            aVar.a = client.a_4;
            aVar.b = client.b;
            CollectionUtils.addAll(aVar.c, client.c);
            CollectionUtils.addAll(aVar.d, client.d);
            aVar.e = client.e;
            aVar.f = client.f;
            aVar.g = client.g_3;
            aVar.h = client.h;
            aVar.i = client.i;
            aVar.j = client.j;
            aVar.k = client.k;
            aVar.l_3 = client.l_3;
            aVar.m_3 = client.m_3;
            aVar.n = client.n;
            aVar.o = client.o;
            aVar.p = client.p;
            aVar.q = client.q;
            aVar.r = client.t_2;
            aVar.s = client.u_2;
            aVar.t_2 = client.v;
            aVar.u_2 = client.w;
            aVar.v = client.x;
            aVar.w = client.y;
            aVar.x = client.z;
            aVar.y = client.A;
            aVar.z = client.B;
            aVar.A = client.C;
            aVar.B = client.D;
            aVar.C = client.E;
            aVar.D = client.F;
            // These three overrides replace the copied y, z and A values, so they must stay after
            // the copy.
            aVar.y = c_2.b("timeout", timeout, timeUnit);
            aVar.z = c_2.b("timeout", timeout, timeUnit);
            aVar.A = c_2.b("timeout", timeout, timeUnit);
            client = new e0(aVar);
        }

        // Assumes the current platform is ExecutorPlatform.Default. Any other type fails this
        // cast.
        CallConfig callConfig = new CallConfig(client, ((ExecutorPlatform.Default) ExecutorPlatform.current).callbackExecutor, null);

        final RequestBuilder requestBuilder;
        if (type == 1) {
            requestBuilder = new RequestBuilder.PostRequestBuilder<>(req, converterFactory);
        } else if (type == 2) {
            requestBuilder = new RequestBuilder.PutRequestBuilder<>(req, converterFactory);
        } else {
            requestBuilder = new RequestBuilder.PlainRequestBuilder<>(req);
        }

        Context context = this.context;
        e0 okClient = callConfig.client;
        Executor executor = callConfig.callbackExecutor;

        ClientConfig config = new ClientConfig(context, okClient, executor);

        NetworkCallTask networkCallTask = new NetworkCallTask(config, requestBuilder);

        // The network call runs on the callback executor. Its outcome is delivered to the
        // listeners attached below.
        g_2 task = j_2.a.a(callConfig.callbackExecutor, networkCallTask);

        i_2 iMainExecutor = i_2.d;
        final Executor callbackExecutor = iMainExecutor.a_4;

        task.f(callbackExecutor, new f_2<ResponseWrapper>() {
            @Override
            public void onSuccess(ResponseWrapper response) {
                Object targetObj;
                // A response counts as success only if it exists and g() passes. Everything else
                // fails the task with ApiErrorCode.
                if (response.rawResponse != null && response.rawResponse.g()) {
                    // For String results the raw body text is returned. A missing or unreadable
                    // body yields "" instead of a failure.
                    if (String.class.equals(responseClass)) {
                        try {
                            k0 rsp = response.rawResponse;
                            if (rsp != null && rsp.h != null) {
                                l0 body = rsp.h;
                                if (body != null) {
                                    targetObj = body.q();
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
                            // Conversion errors fail the task rather than escaping from the
                            // listener.
                            targetObj = response.adaptBody(responseClass, converterFactory);
                        } catch (RuntimeException e) {
                            holder.a.n(e);
                            return;
                        }
                    }
                    holder.a.o((Rsp) targetObj);
                } else {
                    String rawResponse = null;
                    if (response.rawResponse == null || !response.rawResponse.g()) {
                        if (response.rawResponse == null) {
                            rawResponse = "rawResponse is null";
                        } else {
                            rawResponse = response.rawResponse.d;
                        }
                    }
                    // A status of 0 means there was no raw response at all.
                    int statusCode = response.rawResponse != null ? response.rawResponse.e : 0;
                    ApiErrorCode code = new ApiErrorCode(rawResponse, statusCode);
                    holder.a.n(code);


                }
            }
        });

        task.d(callbackExecutor, new e_2() {
            @Override
            public void onFailure(Exception exception) {
                ApiException errorCode;
                if (exception instanceof HttpException) {
                    HttpException httpException = (HttpException) exception;
                    // No request was made, so the task fails with ConnectionException code 0 and
                    // there is no retry.
                    if (!httpException.hasRequest) {
                        ConnectionException e = new ConnectionException(Log.getStackTraceString(exception), 0);
                        holder.a.n(e);
                        return;
                    }
                    // retry once after switching hosts when the host could not be resolved
                    if ((httpException.error instanceof UnknownHostException && !LocalhostRedirect.useSecureHost)) {
                        // The flag is set before retrying, so the nested call sees it and never
                        // retries again. This limits retries to one.
                        LocalhostRedirect.useSecureHost = true;
                        g_2<Rsp> retryTask = request(req, type, responseClass, converterFactory, timeout, timeUnit);
                        i_2 iMainExecutor = i_2.d;

                        // The retry's success or failure completes the original task, so callers
                        // see a single outcome.
                        retryTask.f(iMainExecutor.a_4, new f_2<Rsp>() {
                            @Override
                            public void onSuccess(Rsp data) {
                                holder.a.o(data);
                            }
                        });

                        retryTask.d(iMainExecutor.a_4, new e_2() {
                            @Override
                            public void onFailure(Exception exception) {
                                holder.a.n(exception);
                            }
                        });
                        return;
                    }
                    // Other HTTP failures map to code 1. Non-HTTP exceptions map to code 2.
                    errorCode = new ConnectionException(Log.getStackTraceString(exception), 1);
                } else {
                    errorCode = new ApiErrorCode(Log.getStackTraceString(exception), 2);
                }
                holder.a.n(errorCode);
            }
        });

        // Returned before the call finishes. The result arrives only through the task.
        return holder.a;
    }
}
