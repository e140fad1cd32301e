/*
 * Backends implement every getter and fetch; fetch returns nothing, so callers learn of new values
 * only through the getters.
 */
package app.remoteconfig;

/**
 * The remote-config values the app reads, whichever backend serves them.
 */
public interface RemoteConfigSource {
    String getFrontendApiUrl();

    String getPublicApiUrl();

    /**
     * The two tuning values are longs; the rest, revisions and radius included, are strings.
     */
    long getTrackingMinInterval();

    long getQuarantineDeadlineMin();

    String getParseApplicationId();

    String getProvinceListRev();

    String getManualUrl();

    String getApiUrl();

    String getSponsorImageUrl();

    String getWristbandApiUrl();

    String getRadiusAreaPlace();

    String getOrgListRev();

    String getAuthenApiUrl();

    String getMapSearchUrl();

    void fetch();
}
