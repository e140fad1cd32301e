/*
 * Binds the history layout's tab strip, pager and previous and next buttons to the fragment's
 * public fields. Every lookup is required and fails if its view is absent. unbind releases
 * nothing, so the fragment keeps its view references.
 */
package th.co.telvorix.covid19.history;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import th.or.nectec.ddc_care.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    // The tab strip and pager are also type-checked, while the two buttons are bound as plain
    // views.
    target.dateTabs = Utils.findRequiredViewAsType(source, R.id.listDate, "field 'dateTabs'", TabLayout.class);
    target.pagerDate = Utils.findRequiredViewAsType(source, R.id.pagerDate, "field 'pagerDate'", ViewPager.class);
    target.previousButton = Utils.findRequiredView(source, R.id.previous_button, "field 'previousButton'");
    target.nextButton = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton'");
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
