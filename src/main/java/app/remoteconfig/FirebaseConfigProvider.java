/*
 * Supplies app settings such as API addresses, intervals and list revisions from Firebase Remote
 * Config. The constructor sets a one-hour minimum fetch interval. It also loads local defaults by
 * parsing an XML resource of entry, key and value elements into a map. Each getter reads one fixed
 * key, returning the fetched value once it is activated and the XML default before that. fetch()
 * asks for new values and hands the result to FetchCompleteListener, which activates them.
 */
package app.remoteconfig;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import th.or.nectec.ddc_care.R;

public class FirebaseConfigProvider implements RemoteConfigSource {

    public final FirebaseRemoteConfig remoteConfig;

    public FirebaseConfigProvider() {
        this.remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder builder =
                new FirebaseRemoteConfigSettings.Builder();
        // 3600 seconds is one hour; fetch() reads this value back, so a fetch within an hour of
        // the last successful one is served from the cached values.
        builder.setMinimumFetchIntervalInSeconds(3600L);
        remoteConfig.setConfigSettingsAsync(builder.build());


        // The defaults resource is read through the default FirebaseApp's application context, so
        // FirebaseApp must already be initialised or getInstance throws.
        Context context = FirebaseApp.getInstance().getApplicationContext();
        Map<String, String> defaultsWithStringsMap = new HashMap<>();
        try {
            Resources resources = context.getResources();
            // Without resources the map stays empty, and empty defaults are still set
            // below.
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                // The parser is closed once read, whether or not parsing succeeds.
                try (XmlResourceParser xmlResourceParser = resources.getXml(R.xml.remote_config_defaults)) {
                    // key and textValue collect one entry's parts and are cleared at each closing
                    // entry tag, so a part never carries over into the next entry.
                    String tagName = null;
                    String key = null;
                    String textValue = null;

                    // The loop ends only at the document end or on a parse exception.
                    for (int eventType = xmlResourceParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlResourceParser.next()) {
                        // tagName holds the open tag's name. It is reset at every end tag, so text
                        // outside a tag is ignored.
                        if (eventType == XmlPullParser.START_TAG) {
                            tagName = xmlResourceParser.getName();
                        } else if (eventType == XmlPullParser.END_TAG) {
                            // Only the end of an entry stores a pair; the end of a key, value or
                            // any other tag just clears tagName.
                            if (xmlResourceParser.getName().equals("entry")) {
                                // Example: an entry holding key manual_url and value V maps
                                // manual_url to V. An entry missing either part is logged and
                                // skipped, and a repeated key overwrites the earlier value.
                                if (key != null && textValue != null) {
                                    defaultsWithStringsMap.put(key, textValue);
                                } else {
                                    Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                                }
                                key = null;
                                textValue = null;
                            }
                            tagName = null;
                        } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                            if (tagName.equals("key")) {
                                key = xmlResourceParser.getText();
                            } else if (tagName.equals("value")) {
                                textValue = xmlResourceParser.getText();
                            } else {
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                            }
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Entries stored before the error stay in the map, so the defaults set below are the
            // ones read up to the failure.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        // The entries read are the defaults the getters fall back on.
        remoteConfig.setDefaultsAsync(new HashMap<String, Object>(defaultsWithStringsMap));


    }

    /**
     * Each getter reads one key; a key with neither an active fetched value nor a default yields
     * the library's static default, an empty string or 0.
     */
    @Override
    public String getFrontendApiUrl() {
        return this.remoteConfig.getString("default_frontend_api_url");
    }

    @Override
    public String getPublicApiUrl() {
        return this.remoteConfig.getString("default_public_api_url");
    }

    @Override
    public long getTrackingMinInterval() {
        return this.remoteConfig.getLong("tracking_min_interval");
    }

    @Override
    public long getQuarantineDeadlineMin() {
        return this.remoteConfig.getLong("default_quarantine_verification_deadline_min");
    }

    @Override
    public String getParseApplicationId() {
        return this.remoteConfig.getString("parse_application_id");
    }

    @Override
    public String getProvinceListRev() {
        return this.remoteConfig.getString("province_list_rev1");
    }

    @Override
    public String getManualUrl() {
        return this.remoteConfig.getString("manual_url");
    }

    @Override
    public String getApiUrl() {
        return this.remoteConfig.getString("default_api_url");
    }

    @Override
    public String getSponsorImageUrl() {
        return this.remoteConfig.getString("default_sponsor_image_url");
    }

    @Override
    public String getWristbandApiUrl() {
        return this.remoteConfig.getString("default_wristband_api_url");
    }

    @Override
    public String getRadiusAreaPlace() {
        return this.remoteConfig.getString("default_radius_area_place");
    }

    @Override
    public String getOrgListRev() {
        return this.remoteConfig.getString("org_list_rev1");
    }

    @Override
    public String getAuthenApiUrl() {
        return this.remoteConfig.getString("default_authen_api_url");
    }

    @Override
    public String getMapSearchUrl() {
        return this.remoteConfig.getString("map_search_url");
    }

    @Override
    public void fetch() {
        // Reads back the one-hour interval set in the constructor rather than repeating the
        // number.
        long minimumFetchIntervalInSeconds = remoteConfig.getInfo().getConfigSettings().getMinimumFetchIntervalInSeconds();
        // Fetched values stay inactive until FetchCompleteListener calls activate on success, so
        // the getters keep returning the earlier values until then.
        remoteConfig.fetch(minimumFetchIntervalInSeconds).addOnCompleteListener(new FetchCompleteListener(this));
    }


}
