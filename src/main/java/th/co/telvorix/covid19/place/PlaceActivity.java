/*
 * Lets the user enter and review stored places on a map, using an address field, a province
 * spinner and a name search. Index 0 is treated as home and every other index as work. onCreate
 * builds the spinner from sorted province JSON plus organisation JSON, with a placeholder at
 * position 0. It picks Google or Huawei maps and location tracking, then either loads the stored
 * places or asks the API to register the device. currentIndex picks the stored place that
 * loadPlaces, showCurrentPlace and the marker helpers read into selectedPlace. A place with an
 * address is shown read-only, and an empty place reopens the editable form.
 */
package th.co.telvorix.covid19.place;

import app.data.local.store.db.access.Databases;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.App;
import app.place.db.Place;
import app.place.dialog.ClearFormListener;
import p.a.a.a.map.MapController;
import p.a.a.a.model.Coordinates;
import p.a.a.a.model.LocalizedProvince;
import p.a.a.a.model.LocationReport;
import app.net.service.ApiClient;
import app.permission.TrackingActivity;
import app.place.ui.ActionClickListener;
import app.place.ui.ClearLocationClickListener;
import covid.app.main.core.place.EnglishNameComparator;
import app.place.ui.MapReadyListener;
import app.place.ui.NextPlaceClickListener;
import app.place.ui.PlaceActivityCallback;
import app.place.ui.PlaceHost;
import app.place.ui.PlaceListTypeToken;
import app.place.ui.PlaceResponseCallback;
import app.place.ui.PlaceSearchController;
import app.place.ui.PlaceSearchEditorListener;
import app.place.ui.PlaceSubmitClickListener;
import app.place.ui.PreviousPlaceClickListener;
import app.place.ui.ProvinceFocusEditorListener;
import app.place.ui.SearchClickListener;
import app.place.ui.ProvinceComparator;
import app.support.ConfigProvider;
import app.support.DismissClickListener;
import service.location.AppUtils;
import service.location.GmsLocationTracker;
import service.location.HuaweiLocationTracker;
import service.location.LocationTracker;

import th.co.telvorix.covid19.main.MainActivity;
import th.co.telvorix.covid19.ui.CustomGoogleMaps;
import th.co.telvorix.covid19.ui.CustomHmsMaps;
import th.or.nectec.ddc_care.R;

public class PlaceActivity extends TrackingActivity implements PlaceHost {

    public boolean isMapShown;
    public MapController mapController;
    @BindView(R.id.map_container)
    public RelativeLayout mapContainer;
    @BindView(R.id.myLocationBtn)
    public ImageView myLocationBtn;
    @BindView(R.id.warning_place)
    public TextView warning;
    /**
     * The place being shown or edited. It is replaced by the LocationReport from Databases
     * whenever a place is loaded, and address edits are written into it.
     */
    public LocationReport selectedPlace;
    /**
     * Snapshot taken in loadPlaces. Its size is the total in the "n/total" counter and decides in
     * onNextClicked which index counts as the last.
     */
    public List<Place> places;
    @BindView(R.id.etx_address)
    public EditText address;
    @BindView(R.id.bt_next)
    public Button next;
    @BindView(R.id.spiner_province)
    public Spinner spinnerProvince;
    @BindView(R.id.namePlaceSearch)
    public EditText namePlaceSearch;
    @BindView(R.id.icSearch)
    public ImageButton icSearch;
    @BindView(R.id.loadingSearch)
    public RelativeLayout loadingSearch;
    @BindView(R.id.search_container)
    public View searchContainer;
    @BindView(R.id.containTypeMap)
    public RelativeLayout containTypeMap;
    @BindView(R.id.typeMap)
    public ImageButton typeMap;
    @BindView(R.id.number_place)
    public TextView numberPlace;
    @BindView(R.id.back_place)
    public ImageView previousPlaceButton;
    @BindView(R.id.next_place)
    public ImageView nextPlaceButton;
    /**
     * True when the intent carries is_from_setting=true. Saved places are then reviewed read-only,
     * with an Up button instead of the Skip menu.
     */
    public boolean fromSetting = false;
    public boolean permissionSettingsShown;
    /**
     * Set only in loadPlaces, and only in settings mode, to whether the place at currentIndex
     * already has an address.
     */
    public boolean hasAddress;
    public static final int noneValue = 0;
    /**
     * Index of the place being shown. 0 gets the home hint, warning and marker icon, and any other
     * index gets the work ones.
     */
    public int currentIndex = 0;

    @BindView(R.id.loading)
    public View loading;
    /**
     * Owns the three parallel lists behind the spinner (displayNames, provinceNames,
     * provinceCodes), where the same index refers to the same entry.
     */
    public PlaceSearchController searchController;
    /**
     * Chosen in onCreate from whichever of Google or Huawei services is available, with Google
     * checked first.
     */
    public LocationTracker locationProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place);
        ButterKnife.bind(this, getWindow().getDecorView());
        // Created before the provinces are parsed, because the type tokens take it as an argument
        // and the loop below appends to its lists.
        searchController = new PlaceSearchController(this);

        getSupportActionBar().setTitle(R.string.quarantine_place);

        selectedPlace = new LocationReport();
        // The extra is read only when the intent has extras. Otherwise fromSetting stays false.
        if (getIntent().getExtras() != null) {
            fromSetting = getIntent().getExtras().getBoolean("is_from_setting", false);
        }

        // Clears the inherited tracking flag. In this class tracking is started through
        // locationProvider.startTracking in loadPlaces, showCurrentPlace and
        // checkNotificationPermission.
        trackLocation = false;

        String provinceJson = ConfigProvider.getInstance().getProvinceListRev();
        List<LocalizedProvince> provinces = new Gson().fromJson(provinceJson,
                new PlaceListTypeToken(searchController).getType());
        // If the province JSON parses to null, the organisation list and the placeholder are not
        // added, and the spinner stays empty.
        if (provinces != null) {
            // On API 24 and later the comparator is built with Comparator.comparing. Older
            // versions use the ProvinceComparator or EnglishNameComparator singletons, with the
            // same Thai versus other locale split.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (AppUtils.getLocale(App.getInstance().context).equals("th")) {
                    Collections.sort(provinces, Comparator.comparing(LocalizedProvince::getNameTh));
                } else {
                    Collections.sort(provinces, Comparator.comparing(LocalizedProvince::getNameEn));
                }
            } else if (AppUtils.getLocale(App.getInstance().context).equals("th")) {
                Collections.sort(provinces, ProvinceComparator.INSTANCE);
            } else {
                Collections.sort(provinces, EnglishNameComparator.INSTANCE);
            }
            // Organisation entries are appended after sorting, so they keep their JSON order at
            // the end of the list.
            String otherJson = ConfigProvider.getInstance().getOrgListRev();
            provinces.addAll(new Gson().<List<LocalizedProvince>>fromJson(otherJson,
                    new PlaceListTypeToken(searchController).getType()));

            // Placeholder entry shown first in the province spinner
            LocalizedProvince header = new LocalizedProvince();
            header.setNameEn("Province");
            header.setNameTh("\u0e08\u0e31\u0e07\u0e2b\u0e27\u0e31\u0e14");
            header.setId("000");
            // Inserted after sorting so that the id "000" entry is never moved and always sits at
            // spinner position 0.
            provinces.add(0, header);
            for (int i = 0; i < provinces.size(); i++) {
                LocalizedProvince province = provinces.get(i);
                // Entry i goes to index i of all three lists. The spinner shows the Thai name only
                // in the Thai locale, while provinceNames always keeps the English name that
                // showPlaceDetails matches against.
                String displayName = AppUtils.getLocale(App.getInstance().context).equals("th")
                        ? province.getNameTh() : province.getNameEn();
                searchController.displayNames.add(displayName);
                searchController.provinceNames.add(province.getNameEn());
                searchController.provinceCodes.add(province.getId());
            }
        }
        // The adapter is built over displayNames itself, so it shows exactly what the loop added,
        // or nothing if the provinces were null.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(),
                android.R.layout.simple_spinner_item, searchController.displayNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProvince.setAdapter(adapter);

        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same parallel lists, so position 0 is the placeholder.
                searchController.selectItem(position);
                hideKeyboard();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                hideKeyboard();
            }
        });

        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes into whatever object selectedPlace refers to at that moment, which after
                // a load is the LocationReport taken from Databases.
                selectedPlace.setAddress(s.toString());
                updateNextButton();
            }
        });

        address.setOnEditorActionListener(new ProvinceFocusEditorListener(this));
        next.setOnClickListener(new PlaceSubmitClickListener(this));
        namePlaceSearch.setEnabled(false);
        namePlaceSearch.setOnEditorActionListener(new PlaceSearchEditorListener(this));
        icSearch.setOnClickListener(new SearchClickListener(this));

        typeMap.setOnClickListener(new ClearLocationClickListener(this));
        myLocationBtn.setOnClickListener(new ActionClickListener(this));

        // A fix fills only the detected fields and leaves the selected coordinates alone. The map,
        // if created, zooms to level 15, and hiding the loader reveals Next, unless the place is
        // shown read-only.
        LocationTracker.LocationListener locationListener = new LocationTracker.LocationListener() {
            @Override
            public void onLocation(Coordinates coordinates) {
                selectedPlace.setDetectedLat(coordinates.latitude);
                selectedPlace.setDetectedLng(coordinates.longitude);
                selectedPlace.setDetectedAccuracy(coordinates.accuracy);
                if (mapController != null) {
                    mapController.zoomTo(coordinates, 15f);
                }
                hideLoading();
                if (!address.isEnabled()) {
                    next.setVisibility(View.GONE);
                }
            }
        };

        // Google is checked first, so a device offering both services uses the Google map and GMS
        // tracker. With neither, mapController and locationProvider stay null.
        if (AppUtils.isGoogleServiceAvailable(this)) {
            mapController = new CustomGoogleMaps(this, null, new MapReadyListener(this));
            locationProvider = new GmsLocationTracker(this, locationListener);
        } else if (AppUtils.isHuaweiServiceAvailable(this)) {
            mapController = new CustomHmsMaps(this, null, new MapReadyListener(this));
            locationProvider = new HuaweiLocationTracker(this, locationListener);
        }

        mapContainer.removeAllViews();
        // The map controller is itself a View, and it replaces anything already in the container.
        mapContainer.addView((View) mapController);

        // If places are already stored they are shown at once. Otherwise the device is registered
        // with the stored username and token, and PlaceResponseCallback receives the reply.
        if (Databases.loadPlaces().size() > 0) {
            loadPlaces();
        } else {
            new ApiClient().registerDevice(AppUtils.getUsername(App.getInstance().context),
                    AppUtils.getToken(App.getInstance().context), new PlaceResponseCallback(searchController));
        }
        // Both place arrows start hidden, and only updateNavigationButtons shows one of them.
        nextPlaceButton.setVisibility(View.GONE);
        previousPlaceButton.setVisibility(View.GONE);
    }

    /**
     * Reads every stored place and the one at currentIndex, and starts tracking if that place has
     * no detected position (both coordinates exactly 0.0). It then sets the counter and hint, so
     * index 0 of 2 places shows "1/2" with the home hint. In settings mode it also enables Up,
     * records hasAddress and, when an address exists, shows the place read-only.
     */
    public void loadPlaces() {
        places = Databases.loadPlaces();
        selectedPlace = Databases.getPlace(currentIndex);
        if (selectedPlace.getDetectedLat() == 0.0 && selectedPlace.getDetectedLng() == 0.0) {
            locationProvider.startTracking();
        }
        numberPlace.setText((currentIndex + 1) + "/" + places.size());
        updateAddressHint(currentIndex == 0);
        if (fromSetting) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            hasAddress = !selectedPlace.getAddress().isEmpty();
            selectedPlace = Databases.getPlace(currentIndex);
            if (!selectedPlace.getAddress().isEmpty()) {
                showPlaceDetails();
            }
        }
    }


    /**
     * Outside settings mode the Skip menu is added. In settings mode no menu is inflated and the
     * Up button is used instead.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!fromSetting) {
            getMenuInflater().inflate(R.menu.menu_skip, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts as Back, and Skip opens MainActivity and finishes this screen. Both cases still
        // go on to the superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.skip:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the inherited permission check, then starts tracking and turns on the map's my-location
     * layer. This relies on onCreate having set both the tracker and the map.
     */
    @Override
    public void checkNotificationPermission() {
        super.checkNotificationPermission();
        locationProvider.startTracking();
        mapController.setMyLocationEnabled(this, true);
    }

    public final void updateAddressHint(boolean isHome) {
        if (isHome) {
            address.setHint(getString(R.string.address_home));
            warning.setText(getText(R.string.warning_place_home));
        } else {
            address.setHint(getString(R.string.address_workplace));
            warning.setText(getText(R.string.warning_place_work));
        }
    }

    /**
     * Next is enabled only when both the address and the province are non-empty. It is
     * re-evaluated after every address edit.
     */
    public void updateNextButton() {
        next.setEnabled(!selectedPlace.getAddress().isEmpty() && !selectedPlace.getProvince().isEmpty());
    }

    /**
     * Hiding the loader always reveals Next, so a read-only place must hide Next again afterwards,
     * as the location listener does.
     */
    public void hideLoading() {
        loading.setVisibility(View.GONE);
        next.setVisibility(View.VISIBLE);
    }

    /**
     * On the last place (currentIndex == places.size() - 1), settings mode refreshes the arrows
     * and shows a success dialog, while first-run mode opens MainActivity. Any earlier place gets
     * a non-cancelable dialog whose OK goes through ClearFormListener to PlaceActivityCallback.
     * With 2 places, index 1 is the last and index 0 shows the dialog.
     */
    public void onNextClicked() {
        if (currentIndex == places.size() - 1) {
            if (fromSetting) {
                updateNavigationButtons();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.save_location_success_message);
                builder.setPositiveButton(R.string.ok, DismissClickListener.INSTANCE);
                builder.create();
                // Showing a dialog needs a live window, so nothing is shown once the activity is
                // finishing.
                if (isFinishing()) {
                    return;
                }
                builder.show();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                // fromSetting is false in this branch, so MainActivity always receives
                // is_from_setting=false from here.
                intent.putExtra("is_from_setting", fromSetting);
                startActivity(intent);
                finish();
            }
        } else {
            String msg = getString(R.string.warning_place_work);
            PlaceActivityCallback callback = new PlaceActivityCallback(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(msg);
            builder.setCancelable(false);
            CharSequence text = getText(R.string.ok);
            ClearFormListener listener = new ClearFormListener(callback);
            builder.setPositiveButton(text, listener);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Index 0 shows only the forward arrow and any other index only the back arrow. Listeners are
     * attached on every call, then the current place is shown again.
     */
    public final void updateNavigationButtons() {
        if (currentIndex == 0) {
            previousPlaceButton.setVisibility(View.GONE);
            nextPlaceButton.setVisibility(View.VISIBLE);
        } else {
            previousPlaceButton.setVisibility(View.VISIBLE);
            nextPlaceButton.setVisibility(View.GONE);
        }
        nextPlaceButton.setOnClickListener(new NextPlaceClickListener(this));
        previousPlaceButton.setOnClickListener(new PreviousPlaceClickListener(this));
        showCurrentPlace();
    }

    /**
     * Reloads the place at currentIndex and starts tracking if it has no detected position. A
     * place with an address is shown read-only and marked at its selected coordinates, at zoom 15.
     * An empty place centres the map on place 0's selected coordinates, then reopens the form with
     * a cleared address, the placeholder province and the search bar visible.
     */
    public final void showCurrentPlace() {
        selectedPlace = Databases.getPlace(currentIndex);
        if (selectedPlace.getDetectedLat() == 0.0 && selectedPlace.getDetectedLng() == 0.0) {
            locationProvider.startTracking();
        }
        if (!selectedPlace.getAddress().isEmpty()) {
            showPlaceDetails();
            numberPlace.setText((currentIndex + 1) + "/" + places.size());
            updateAddressHint(currentIndex == 0);
            Coordinates coordinates = new Coordinates();
            coordinates.latitude = selectedPlace.getSelectedLat();
            coordinates.longitude = selectedPlace.getSelectedLng();
            coordinates.accuracy = selectedPlace.getSelectedAccuracy();
            coordinates.valid = false;
            mapController.zoomTo(coordinates, 15f);
            showMarker();
        } else {
            selectedPlace = Databases.getPlace(0);
            numberPlace.setText((currentIndex + 1) + "/" + places.size());
            updateAddressHint(currentIndex == 0);
            Coordinates coordinates = new Coordinates();
            coordinates.latitude = selectedPlace.getSelectedLat();
            coordinates.longitude = selectedPlace.getSelectedLng();
            coordinates.accuracy = selectedPlace.getSelectedAccuracy();
            coordinates.valid = false;
            mapController.zoomTo(coordinates, 15f);
            // Place 0 only centres the map; the form below fills in the current place.
            selectedPlace = Databases.getPlace(currentIndex);
            address.setText("");
            address.setEnabled(true);
            next.setVisibility(View.VISIBLE);
            mapController.showMarker();
            spinnerProvince.setEnabled(true);
            // The spinner and the search controller are both reset to position 0, the placeholder
            // entry.
            spinnerProvince.setSelection(0);
            searchContainer.setVisibility(View.VISIBLE);
            searchController.selectItem(0);
            // The pin kind follows the home/work rule: true only for index 0.
            mapController.setPlacePin(currentIndex == 0);
        }
    }

    /**
     * Draws a marker only for a place with an address. Index 0 uses the selection icon and other
     * indexes the work pin, both at the selected coordinates with the same size and anchor
     * arguments.
     */
    public final void showMarker() {
        if (!selectedPlace.getAddress().isEmpty()) {
            if (currentIndex == 0) {
                mapController.setMarker(R.drawable.ic_marker_select, selectedPlace.getSelectedLat(), selectedPlace.getSelectedLng(), true, 300, 0.5f, 1.0f);
            } else {
                mapController.setMarker(R.drawable.ico_pin_work, selectedPlace.getSelectedLat(), selectedPlace.getSelectedLng(), true, 300, 0.5f, 1.0f);
            }
        }
    }

    /**
     * Puts the form in read-only mode. It fills and locks the address, hides Next and the search
     * bar, removes the map's own marker and locks the spinner on the saved province.
     */
    public final void showPlaceDetails() {
        address.setText(selectedPlace.getAddress());
        address.setEnabled(false);
        next.setVisibility(View.GONE);
        mapController.hideMarker();
        // Select the spinner entry whose province name matches the saved place
        for (int i = 0; i < searchController.provinceNames.size(); i++) {
            // Spaces are removed only from the stored English name before a case-insensitive
            // comparison. So "Nong Khai" matches a saved "NONGKHAI" but not a saved "Nong Khai",
            // and with no match the spinner keeps its current selection.
            if (searchController.provinceNames.get(i).replace(" ", "").equalsIgnoreCase(selectedPlace.getProvince())) {
                spinnerProvince.setSelection(i);
                break;
            }
        }
        spinnerProvince.setEnabled(false);
        searchContainer.setVisibility(View.GONE);
    }

    public void showSearchError(String message) {
        // The message "not_found", in any case, is replaced by the localised not-found text. Any
        // other message is shown as given.
        if (!message.equalsIgnoreCase("not_found")) {
            AppUtils.showAlert(this, "", message);
        } else {
            AppUtils.showAlert(this, "", getString(R.string.search_place_not_found));
        }
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        View currentFocus = getCurrentFocus();
        // With nothing focused, a new unattached View is used so that a window token can still be
        // requested.
        if (currentFocus == null) {
            currentFocus = new View(this);
        }
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Map type 1 sets ic_type_map2 and type 2 sets ic_type_map1. Any other value leaves the icon
     * unchanged.
     */
    public void updateMapTypeIcon() {
        if (mapController.getMapType() == 1) {
            typeMap.setBackground(getDrawable(R.drawable.ic_type_map2));
        } else if (mapController.getMapType() == 2) {
            typeMap.setBackground(getDrawable(R.drawable.ic_type_map1));
        }
    }
}
