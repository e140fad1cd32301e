/*
 * Runs one HTTP call as a Callable. It first checks the active network through the context, then
 * builds the request, executes it synchronously through the performance-monitoring OkHttp wrapper
 * and wraps the response. Failures surface as HttpException: hasRequest is false when no connected
 * network stopped the call, and true when execution threw an IOException.
 */
package app.net.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

public class NetworkCallTask implements Callable {
    public final ClientConfig config;

    public final RequestBuilder requestBuilder;

    public NetworkCallTask(ClientConfig config, RequestBuilder requestBuilder) {
        this.config = config;
        this.requestBuilder = requestBuilder;
    }

    @Override
    public Object call() throws Exception {
        Context applicationContext = this.config.context;
        boolean hasConnectedNetwork = false;
        // A null context or missing connectivity service leaves the flag false, so the call fails
        // as if offline.
        if (applicationContext != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    hasConnectedNetwork = true;
                }
            }
        }

        if (!hasConnectedNetwork) {
            throw new HttpException(false, "There's no network");
        } else {
            // The request is built only after the check passes; a RuntimeException from
            // buildRequest passes through unwrapped.
            Request request = this.requestBuilder.buildRequest().build();

            try {
                // execute blocks the calling thread until the response arrives, so call this from
                // a background executor.
                Response response = FirebasePerfOkHttpClient.execute(this.config.client.newCall(request));
                return new ResponseWrapper(response);
            } catch (IOException e) {
                throw new HttpException(true, e);
            }
        }
    }
}
