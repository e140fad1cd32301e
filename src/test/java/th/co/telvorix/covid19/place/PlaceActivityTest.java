/*
 * Tests the place screen, where a traveller enters quarantine places. The screen has a province
 * spinner, an address field, a search that moves the map and a next button that saves one place
 * after another. open grants location, builds the activity and idles the looper. logInFromLauncher
 * instead goes through the launcher and login, so the screen follows the app's own start flow.
 * sendFix feeds locations, camera reads the Huawei map's target, and the served account records
 * what was saved. With is_from_setting, the screen shows the stored places with the address
 * locked; when none are stored, it fetches them from the profile first.
 */
package th.co.telvorix.covid19.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;

import com.google.gson.JsonArray;
import com.huawei.hms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.data.local.store.db.access.Databases;
import th.co.telvorix.covid19.AppTest;
import th.co.telvorix.covid19.LauncherActivity;
import th.co.telvorix.covid19.login.LoginActivity;
import th.co.telvorix.covid19.main.MainActivity;
import th.co.telvorix.covid19.telephone.TelephoneActivity;
import th.co.telvorix.covid19.ui.CustomHmsMaps;
import th.or.nectec.ddc_care.R;

public class PlaceActivityTest extends AppTest {

    private PlaceActivity open(Intent intent) {
        grantLocation();
        PlaceActivity activity = Robolectric.buildActivity(PlaceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Logs in from the launcher's login screen, as the app is started; returns the screen the login opens. */
    private Intent logInFromLauncher(String username) {
        // English is set before the launcher starts, and the English texts asserted in these tests
        // rely on it.
        prefs.edit().putString("locale", "en").commit();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The login screen is built from the intent the launcher started. The intent the login
        // starts is returned as the next step.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(launcher)).setup().get();
        login.usernameEditText.setText(username);
        login.passwordEditText.setText("pass1234");
        login.loginButton.performClick();
        waitForRequests();
        return nextStarted(login);
    }

    private static LatLng camera(PlaceActivity activity) {
        // The cast means this only works when the map controller is a CustomHmsMaps; it reads the
        // target of the Huawei map's camera.
        return ((CustomHmsMaps) activity.mapController).huaweiMap.getCameraPosition().target;
    }

    private void fillIn(PlaceActivity activity, String address, int province) {
        activity.address.setText(address);
        // Selecting a province posts the spinner's callback, which the idle then runs, so the
        // selected place has its province before the caller checks it.
        activity.spinnerProvince.setSelection(province);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSpinnerListsTheProvincesByName() {
        logIn("NEWTRAVELER");
        PlaceActivity activity = open(new Intent(app, PlaceActivity.class));
        Adapter adapter = activity.spinnerProvince.getAdapter();
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i));
        }
        // Position 0 is the prompt, so province 1 is Bangkok and 2 is Chiang Mai, as the fillIn
        // callers use them.
        assertEquals("[Province, Bangkok, Chiang Mai, Chon Buri, Khon Kaen, Phuket, Other]", names.toString());
    }

    @Test
    public void aSearchMovesTheMapToTheFirstHit() throws Exception {
        logIn("NEWTRAVELER");
        final PlaceActivity activity = open(new Intent(app, PlaceActivity.class));
        activity.namePlaceSearch.setText("paragon");
        activity.icSearch.performClick();
        // Polls until the search spinner is hidden and the camera has moved off latitude 0.
        waitFor(() -> activity.loadingSearch.getVisibility() == View.GONE && camera(activity).latitude != 0);

        // The first hit's latitude, 13.7462, is used both for the camera and for the selected
        // place.
        assertEquals(13.7462, camera(activity).latitude, 1e-6);
        assertEquals(13.7462, activity.selectedPlace.getSelectedLat(), 1e-6);
    }

    /** Fills in and submits the home place, accepts the workplace prompt, then fills in and submits the workplace. */
    private void submitHomeThenWork(PlaceActivity activity) {
        // A location must arrive before the next button appears; this one gives the home place its
        // coordinates, later seen as selected_lat 13.70.
        sendFix(13.70, 100.50, 10f);
        assertEquals(View.VISIBLE, activity.next.getVisibility());
        fillIn(activity, "1 Home Street", 1);
        // Spinner item 1 is stored as BANGKOK, the upper-case key, not the displayed name.
        assertEquals("BANGKOK", activity.selectedPlace.getProvince());
        activity.next.performClick();
        waitForRequests();
        // Accepting the prompt moves on to the second place on the same screen, which leaves
        // currentIndex at 1.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        fillIn(activity, "2 Work Road", 2);
        activity.next.performClick();
        waitForRequests();
    }

    @Test
    public void submittingTwoPlacesStoresBothAndOpensTheMainScreen() {
        // Runs the full flow: launcher, login as NEWTRAVELER, then the telephone step, whose
        // confirm starts the place screen.
        TelephoneActivity telephone = Robolectric.buildActivity(TelephoneActivity.class,
                logInFromLauncher("NEWTRAVELER")).setup().get();
        telephone.editText.setText("0899999999");
        telephone.confirm.performClick();
        waitForRequests();
        PlaceActivity activity = open(nextStarted(telephone));
        // The counter reads 1/2, the first of two places.
        assertEquals("1/2", activity.numberPlace.getText().toString());
        submitHomeThenWork(activity);
        assertEquals(1, activity.currentIndex);

        JsonArray places = server.account("NEWTRAVELER").getAsJsonObject("record").getAsJsonArray("detention");
        assertEquals(2, places.size());
        assertEquals("1 Home Street", places.get(0).getAsJsonObject().get("address").getAsString());
        // Province 2 is stored as CHIANGMAI, the upper-case key without the space.
        assertEquals("CHIANGMAI", places.get(1).getAsJsonObject().get("province").getAsString());
        assertEquals(13.70, places.get(0).getAsJsonObject().get("selected_lat").getAsDouble(), 1e-6);
        // The workplace is filled in on its own record, not on a copy of the home place with its fix.
        assertEquals(0, places.get(1).getAsJsonObject().get("detected_lat").getAsDouble(), 0);
        // The local store holds the workplace at index 1, and finishing the second place starts
        // the main screen.
        assertEquals("2 Work Road", Databases.getPlace(1).getAddress());
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void anEmptyAddressIsRefused() {
        logIn("NEWTRAVELER");
        PlaceActivity activity = open(new Intent(app, PlaceActivity.class));
        fillIn(activity, "1 Home Street", 1);
        // The next button follows the address field: it is enabled while an address and a province
        // are set, and disabled as soon as the address is emptied.
        assertTrue(activity.next.isEnabled());
        activity.address.setText("");
        assertFalse(activity.next.isEnabled());
    }

    @Test
    public void aSaveThatTheServerRefusesInItsStatusShowsTheErrorAndStopsLoading() {
        logIn("NEWTRAVELER");
        PlaceActivity activity = open(new Intent(app, PlaceActivity.class));
        sendFix(13.70, 100.50, 10f);
        fillIn(activity, "1 Home Street", 1);
        com.google.gson.JsonObject refusal = new com.google.gson.JsonObject();
        refusal.addProperty("status", "fail");
        // The save gets a failing status. The screen must hide the spinner, show the unknown error
        // and leave the stored address at index 0 empty.
        server.refusal = refusal;
        activity.next.performClick();
        waitForRequests();
        assertEquals(View.GONE, activity.loading.getVisibility());
        assertEquals(app.getString(R.string.unknown_error), latestDialogMessage());
        assertEquals("", Databases.getPlace(0).getAddress());
    }

    @Test
    public void fromSettingsItShowsTheStoredPlace() {
        logIn("TRAVELER1");
        PlaceActivity activity = open(new Intent(app, PlaceActivity.class).putExtra("is_from_setting", true));
        // From settings, the stored first place is shown with the address locked, the province
        // selected by its display name and the search hidden.
        assertEquals("99 Sukhumvit Road", activity.address.getText().toString());
        assertFalse(activity.address.isEnabled());
        assertEquals("Bangkok", activity.spinnerProvince.getSelectedItem());
        assertEquals(View.GONE, activity.searchContainer.getVisibility());
    }

    @Test
    public void fromSettingsTheLastPlaceShowsTheSavedMessage() {
        // The launcher login stores no places for NEWTRAVELER, so the settings screen asks for
        // both. After the last one, it shows the saved message.
        logInFromLauncher("NEWTRAVELER");
        PlaceActivity activity = open(new Intent(app, PlaceActivity.class).putExtra("is_from_setting", true));
        submitHomeThenWork(activity);
        assertEquals(app.getString(R.string.save_location_success_message), latestDialogMessage());
    }

    @Test
    public void myLocationMovesTheMapToTheCurrentFix() {
        logIn("NEWTRAVELER");
        PlaceActivity activity = open(new Intent(app, PlaceActivity.class));
        sendFix(13.70, 100.50, 10f);
        // After the button is pressed, the next location moves the camera and becomes the detected
        // position. 18.80 differs from the first reading, so the move is visible.
        activity.myLocationBtn.performClick();
        sendFix(18.80, 98.95, 10f);
        assertEquals(18.80, camera(activity).latitude, 1e-6);
        assertEquals(18.80, activity.selectedPlace.getDetectedLat(), 1e-6);
    }

    @Test
    public void theMapTypeButtonTogglesTheMapAndItsIcon() {
        logIn("NEWTRAVELER");
        PlaceActivity activity = open(new Intent(app, PlaceActivity.class));
        // The first click switches to map type 2 with ic_type_map1 as the icon; the second
        // switches back to 1.
        activity.typeMap.performClick();
        assertEquals(2, activity.mapController.getMapType());
        assertEquals(R.drawable.ic_type_map1, shadowOf(activity.typeMap.getBackground()).getCreatedFromResId());
        activity.typeMap.performClick();
        assertEquals(1, activity.mapController.getMapType());
    }

    @Test
    public void withoutStoredPlacesTheyAreFetchedFromTheProfileFirst() {
        logIn("TRAVELER1");
        // Clearing the local places makes the screen fetch the profile first. The two stored
        // places and the shown address come from that fetch.
        Databases.clearPlaces();
        PlaceActivity activity = open(new Intent(app, PlaceActivity.class).putExtra("is_from_setting", true));
        waitForRequests();
        assertEquals(2, Databases.loadPlaces().size());
        assertEquals("99 Sukhumvit Road", activity.address.getText().toString());
    }
}
