/*
 * Looks up journey_list in the given root and assigns it to JourneyActivity.journeyView. The
 * lookup fails if that view is missing or is not a RecyclerView, and unbind releases nothing.
 */
package th.co.telvorix.covid19.journey;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import th.or.nectec.ddc_care.R;

public class JourneyActivity_ViewBinding implements Unbinder {
  public JourneyActivity_ViewBinding(JourneyActivity target, View source) {
    target.journeyView =
        Utils.findRequiredViewAsType(source, R.id.journey_list, "field 'journeyView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
