/*
 * Looks up the daily screen's web view, active-assignment layout, detail text and loading overlay
 * by id and stores them on the fragment. Each lookup fails at binding time if its view is missing
 * or of another type, so the layout must provide all four ids.
 */
package th.co.telvorix.covid19.daily;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import th.co.telvorix.covid19.ui.CustomWebView;
import th.or.nectec.ddc_care.R;

public class DailyFragment_ViewBinding implements Unbinder {

    public DailyFragment_ViewBinding(DailyFragment target, View source) {

        target.webView = Utils.findRequiredViewAsType(source, R.id.custom_webview, "field 'webView'", CustomWebView.class);
        target.activeAssignment = Utils.findRequiredViewAsType(source, R.id.isActiveTodate, "field 'activeAssignment'", LinearLayout.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.detail_assignment_turned, "field 'detail'", TextView.class);
        target.loadingCheckup = Utils.findRequiredViewAsType(source, R.id.loadingCheckup, "field 'loadingCheckup'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
