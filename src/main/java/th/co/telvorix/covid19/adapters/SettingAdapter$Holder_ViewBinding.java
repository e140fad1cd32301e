/*
 * Binds the settings row's TextView to the holder's name field by looking it up by id. The lookup
 * fails at binding time if that view is missing or of another type, and unbinding leaves the field
 * set.
 */
package th.co.telvorix.covid19.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import th.or.nectec.ddc_care.R;

public class SettingAdapter$Holder_ViewBinding implements Unbinder {
    public SettingAdapter$Holder_ViewBinding(SettingAdapter.Holder target, View source) {
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
