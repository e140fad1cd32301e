/*
 * Fills PlaceActivity's public view fields by id, in the form of a ButterKnife binding. Each
 * lookup goes through ButterKnife's Utils, which throws if the id is missing, and the typed form
 * also checks the class. The quoted field name appears in that error. The binding keeps no
 * references of its own, so unbind has nothing to release.
 */
package th.co.telvorix.covid19.place;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import th.or.nectec.ddc_care.R;

public class PlaceActivity_ViewBinding implements Unbinder {

    /**
     * The given view must already contain the inflated layout, so this runs after setContentView.
     */
    public PlaceActivity_ViewBinding(PlaceActivity activity, View view) {
        // Lookups run in order, so a missing id stops binding there and leaves the fields after it
        // unset.
        activity.address = Utils.findRequiredViewAsType(view, R.id.etx_address,
                "field 'address'", EditText.class);
        activity.spinnerProvince = Utils.findRequiredViewAsType(view, R.id.spiner_province,
                "field 'spinnerProvince'", Spinner.class);
        activity.next = Utils.findRequiredViewAsType(view, R.id.bt_next,
                "field 'next'", Button.class);
        // loading and searchContainer use the untyped lookup because the activity declares them as
        // plain View.
        activity.loading = Utils.findRequiredView(view, R.id.loading, "field 'loading'");
        activity.mapContainer = Utils.findRequiredViewAsType(view, R.id.map_container,
                "field 'mapContainer'", RelativeLayout.class);
        activity.icSearch = Utils.findRequiredViewAsType(view, R.id.icSearch, "field 'icSearch'", ImageButton.class);
        activity.namePlaceSearch = Utils.findRequiredViewAsType(view, R.id.namePlaceSearch, "field 'namePlaceSearch'",
                EditText.class);
        activity.loadingSearch = Utils.findRequiredViewAsType(view, R.id.loadingSearch,
                "field 'loadingSearch'", RelativeLayout.class);
        activity.searchContainer = Utils.findRequiredView(view, R.id.search_container, "field 'searchContainer'");
        activity.containTypeMap = Utils.findRequiredViewAsType(view, R.id.containTypeMap,
                "field 'containTypeMap'", RelativeLayout.class);
        activity.myLocationBtn = Utils.findRequiredViewAsType(view, R.id.myLocationBtn,
                "field 'myLocationBtn'", ImageView.class);
        activity.typeMap = Utils.findRequiredViewAsType(view, R.id.typeMap, "field 'typeMap'", ImageButton.class);
        activity.numberPlace = Utils.findRequiredViewAsType(view, R.id.number_place,
                "field 'numberPlace'", TextView.class);
        activity.nextPlaceButton = Utils.findRequiredViewAsType(view, R.id.next_place,
                "field 'nextPlaceButton'", ImageView.class);
        activity.previousPlaceButton = Utils.findRequiredViewAsType(view, R.id.back_place,
                "field 'previousPlaceButton'", ImageView.class);
        activity.warning = Utils.findRequiredViewAsType(view, R.id.warning_place, "field 'warning'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
