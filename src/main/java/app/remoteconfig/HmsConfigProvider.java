/*
 * Supplies the same settings as FirebaseConfigProvider, under the same keys, from the AppGallery
 * Connect remote configuration. The constructor takes the shared instance and applies defaults
 * from an XML resource. Each getter reads one key as a string or a long. fetch() requests new
 * values; FetchSuccessListener applies them on success, and the shared RemoteConfigFailureLogger
 * logs any failure.
 */
package app.remoteconfig;

import com.huawei.agconnect.remoteconfig.AGConnectConfig;

import th.or.nectec.ddc_care.R;

public class HmsConfigProvider implements RemoteConfigSource {

    /**
     * Public and not final; FetchSuccessListener reads this field when a fetch succeeds, so
     * replacing it changes which object receives the fetched values.
     */
    public AGConnectConfig config;

    public HmsConfigProvider() {
        config = AGConnectConfig.getInstance();
        // Defaults come from a resource separate from the one FirebaseConfigProvider parses, so
        // the two providers' fallback values live in two files.
        config.applyDefault(R.xml.hms_remote_config_defaults);
    }

    @Override
    public String getFrontendApiUrl() {
        return config.getValueAsString("default_frontend_api_url");
    }

    @Override
    public String getPublicApiUrl() {
        return config.getValueAsString("default_public_api_url");
    }

    @Override
    public long getTrackingMinInterval() {
        return config.getValueAsLong("tracking_min_interval");
    }

    @Override
    public long getQuarantineDeadlineMin() {
        return config.getValueAsLong("default_quarantine_verification_deadline_min");
    }

    @Override
    public String getParseApplicationId() {
        return config.getValueAsString("parse_application_id");
    }

    @Override
    public String getProvinceListRev() {
        return config.getValueAsString("province_list_rev1");
    }

    @Override
    public String getManualUrl() {
        return config.getValueAsString("manual_url");
    }

    @Override
    public String getApiUrl() {
        return config.getValueAsString("default_api_url");
    }

    @Override
    public String getSponsorImageUrl() {
        return config.getValueAsString("default_sponsor_image_url");
    }

    @Override
    public String getWristbandApiUrl() {
        return config.getValueAsString("default_wristband_api_url");
    }

    @Override
    public String getRadiusAreaPlace() {
        return config.getValueAsString("default_radius_area_place");
    }

    @Override
    public String getOrgListRev() {
        return config.getValueAsString("org_list_rev1");
    }

    @Override
    public String getAuthenApiUrl() {
        return config.getValueAsString("default_authen_api_url");
    }

    @Override
    public String getMapSearchUrl() {
        return config.getValueAsString("map_search_url");
    }

    @Override
    public void fetch() {
        config.fetch().addOnSuccessListener(new FetchSuccessListener(this)).addOnFailureListener(RemoteConfigFailureLogger.instance);
    }


}
