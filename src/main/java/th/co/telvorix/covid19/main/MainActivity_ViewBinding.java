/*
 * Assigns the pager and tab layout that MainActivity marks with @BindView, looking each up by id
 * in the source view. A missing id or wrong type makes the lookup fail, and unbind releases
 * nothing.
 */
package th.co.telvorix.covid19.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

import th.or.nectec.ddc_care.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
