package th.co.telvorix.covid19.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import th.or.nectec.ddc_care.R;

public class CustomHmsMaps_ViewBinding implements Unbinder {
    /**
     * Fills marker, which hideMarker, showMarker and setPlacePin dereference, from R.id.marker.
     */
    public CustomHmsMaps_ViewBinding(CustomHmsMaps maps, View view) {
        maps.marker = Utils.findRequiredViewAsType(view, R.id.marker, "field 'marker'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }
}
