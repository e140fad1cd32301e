/*
 * Exposes remote configuration through one lazily created singleton that forwards each getter to a
 * platform-specific source. On first access it picks Firebase when Google services are present,
 * else Huawei's source. Four URL getters (frontend, public, main API, authentication) are
 * normalised to end in a slash. The manual URL is unpacked from localized JSON, and every other
 * value passes through unchanged. fetch is forwarded as is.
 */
package app.support;

import com.google.gson.Gson;

import app.App;
import app.permission.LocalizedText;
import app.remoteconfig.FirebaseConfigProvider;
import app.remoteconfig.HmsConfigProvider;
import app.remoteconfig.RemoteConfigSource;
import service.location.AppUtils;

public class ConfigProvider implements RemoteConfigSource {
    public static ConfigProvider instance;
    public static RemoteConfigSource delegate;

    /**
     * delegate is static and is assigned only on the first call, together with instance. If
     * neither Google nor Huawei services are available, delegate is left null.
     */
    public static ConfigProvider getInstance() {
        if (instance == null) {
            instance = new ConfigProvider();
            if (AppUtils.isGoogleServiceAvailable(App.getInstance().context)) {
                delegate = new FirebaseConfigProvider();
            } else if (AppUtils.isHuaweiServiceAvailable(App.getInstance().context)) {
                delegate = new HmsConfigProvider();
            }
        }
        return instance;
    }

    @Override
    public String getFrontendApiUrl() {
        return ensureTrailingSlash(delegate.getFrontendApiUrl());
    }

    @Override
    public String getPublicApiUrl() {
        return ensureTrailingSlash(delegate.getPublicApiUrl());
    }

    @Override
    public long getTrackingMinInterval() {
        return delegate.getTrackingMinInterval();
    }

    @Override
    public long getQuarantineDeadlineMin() {
        return delegate.getQuarantineDeadlineMin();
    }

    @Override
    public String getParseApplicationId() {
        return delegate.getParseApplicationId();
    }

    @Override
    public String getProvinceListRev() {
        return delegate.getProvinceListRev();
    }

    @Override
    public String getManualUrl() {
        // The delegate returns JSON shaped like LocalizedText. Gson maps it into that class, and
        // getLocalizedText then picks the string for the current locale.
        return new Gson()
                .fromJson(delegate.getManualUrl(), LocalizedText.class)
                .getLocalizedText();
    }

    @Override
    public String getApiUrl() {
        return ensureTrailingSlash(delegate.getApiUrl());
    }

    @Override
    public String getSponsorImageUrl() {
        return delegate.getSponsorImageUrl();
    }

    @Override
    public String getWristbandApiUrl() {
        return delegate.getWristbandApiUrl();
    }

    @Override
    public String getRadiusAreaPlace() {
        return delegate.getRadiusAreaPlace();
    }

    @Override
    public String getOrgListRev() {
        return delegate.getOrgListRev();
    }

    @Override
    public String getAuthenApiUrl() {
        return ensureTrailingSlash(delegate.getAuthenApiUrl());
    }

    @Override
    public String getMapSearchUrl() {
        return delegate.getMapSearchUrl();
    }

    @Override
    public void fetch() {
        delegate.fetch();
    }

    /**
     * Appends "/" only when it is missing, so "v1" becomes "v1/" while "v1/" stays the same. A
     * null value throws on endsWith.
     */
    public final String ensureTrailingSlash(String value) {
        return value.concat(value.endsWith("/") ? "" : "/");
    }
}
