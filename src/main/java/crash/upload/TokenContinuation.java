package crash.upload;

import android.content.Context;

import com.huawei.agconnect.common.api.Logger;

import app.config.ServicesConfig;
import auth.token.TokenResult;

import g.b.d.a.b;
import g.b.d.a.g_2;
import g.b.d.a.h_2;

import java.io.IOException;
import java.util.Arrays;

/**
 * Runs after the token lookup and turns its outcome into the outcome of the upload.
 */
public class TokenContinuation implements b<TokenResult, g_2<Void>> {
    public final CrashUploader.UploadTask uploadTask;
    public final CrashRequest crashRequest;

    public TokenContinuation(CrashUploader.UploadTask uploadTask, CrashRequest crashRequest) {
        this.uploadTask = uploadTask;
        this.crashRequest = crashRequest;
    }


    @Override
    public g_2<Void> a(g_2<TokenResult> tokenTask) {
        Logger.i("UploadFile", "getClientToken");
        g_2<Void> uploadResult;
        if (tokenTask.l()) {
            TokenResult result = tokenTask.i();
            crashRequest.setToken(result.getToken());
            CrashBackend backend = CrashBackend.instance;
            Context context = uploadTask.context;
            CrashRequest request = crashRequest;
            // A comma-separated list; for example, "h1,h2" gives two hosts tried in order. It is
            // read from config again for every file.
            backend.collectorUrls = Arrays.asList(ServicesConfig.fromContext(context).getString("service/analytics/collector_url").split(","));
            h_2<Void> source = new h_2<Void>();
            boolean collectorUrlEmpty = backend.collectorUrls.isEmpty();
            // Between 1 and 10 entries are accepted; otherwise the upload fails with an
            // IOException and no request is sent.
            if (collectorUrlEmpty || backend.collectorUrls.size() > 10) {
                Logger.e("CrashBackend", "the collector_url is empty or large than 10, please check the json");
                IOException isue = new IOException("the collector_url is empty or large than 10, please check the json");
                source.a.n(isue);
                uploadResult = source.a;
            } else {
                uploadResult = backend.sendToCollector(0, context, request, source);
            }
        } else {
            // A failed token lookup fails the upload with the same exception, so the file is kept.
            Logger.e("UploadFile", "getClientToken failed", tokenTask.h());
            g.b.d.a.k.e_2<Void> source = new g.b.d.a.k.e_2<>();
            source.n(tokenTask.h());
            uploadResult = source;
        }
        return uploadResult;
    }
}
