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

    public PlaceActivity_ViewBinding(PlaceActivity activity, View view) {
        activity.address = Utils.b(view, R.id.etx_address,
                "field 'address'", EditText.class);
        activity.spinnerProvince = Utils.b(view, R.id.spiner_province,
                "field 'spinnerProvince'", Spinner.class);
        activity.next = Utils.b(view, R.id.bt_next,
                "field 'next'", Button.class);
        // loading and searchContainer are bound as plain View, since the activity only changes
        // their visibility.
        activity.loading = Utils.findRequiredView(view, R.id.loading, "field 'loading'");
        activity.mapContainer = Utils.b(view, R.id.map_container,
                "field 'mapContainer'", RelativeLayout.class);
        activity.icSearch = Utils.b(view, R.id.icSearch, "field 'icSearch'", ImageButton.class);
        activity.namePlaceSearch = Utils.b(view, R.id.namePlaceSearch, "field 'namePlaceSearch'",
                EditText.class);
        activity.loadingSearch = Utils.b(view, R.id.loadingSearch,
                "field 'loadingSearch'", RelativeLayout.class);
        activity.searchContainer = Utils.findRequiredView(view, R.id.search_container, "field 'searchContainer'");
        activity.containTypeMap = Utils.b(view, R.id.containTypeMap,
                "field 'containTypeMap'", RelativeLayout.class);
        activity.myLocationBtn = Utils.b(view, R.id.myLocationBtn,
                "field 'myLocationBtn'", ImageView.class);
        activity.typeMap = Utils.b(view, R.id.typeMap, "field 'typeMap'", ImageButton.class);
        activity.numberPlace = Utils.b(view, R.id.number_place,
                "field 'numberPlace'", TextView.class);
        activity.next_Place = Utils.b(view, R.id.next_place,
                "field 'next_Place'", ImageView.class);
        activity.back_Place = Utils.b(view, R.id.back_place,
                "field 'back_Place'", ImageView.class);
        activity.warning = Utils.b(view, R.id.warning_place, "field 'warning'", TextView.class);
    }

}
