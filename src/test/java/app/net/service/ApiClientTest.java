/*
 * Runs a real registerDevice call against the test server and collects what reaches onError.
 */
package app.net.service;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.api.model.TravelerResponse;
import th.co.telvorix.covid19.AppTest;
import th.or.nectec.ddc_care.R;

public class ApiClientTest extends AppTest {

    @Test
    public void anExpiredSessionComesBackAsTheAppsOwnText() {
        prefs.edit().putString("token", "r:expired").commit();
        final List<String> errors = new ArrayList<>();
        // The token is both stored in the preferences and passed in; the first error must be the
        // app's token_expired_logout text, not the server's wording, and errors.get(0) throws if
        // no error arrived.
        new ApiClient().registerDevice("TRAVELER1", "r:expired", new ApiCallbacks.RegisterListener() {
            @Override
            public void onSuccess(TravelerResponse response) {
            }

            @Override
            public void onError(String message) {
                errors.add(message);
            }
        });
        waitForRequests();
        assertEquals(app.getString(R.string.token_expired_logout), errors.get(0));
    }
}
