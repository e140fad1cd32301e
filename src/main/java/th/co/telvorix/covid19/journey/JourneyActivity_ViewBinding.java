package th.co.telvorix.covid19.journey;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import f.b.a;

import th.or.nectec.ddc_care.R;

public class JourneyActivity_ViewBinding implements Unbinder {
  /**
   * Fills the activity's list field with the view found under its layout id in the given root.
   */
  public JourneyActivity_ViewBinding(JourneyActivity target, View source) {
    target.journeyView =
        a.b(source, R.id.journey_list, "field 'journeyView'", RecyclerView.class);
  }
}
