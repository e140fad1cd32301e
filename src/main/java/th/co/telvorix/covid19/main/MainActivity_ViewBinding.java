package th.co.telvorix.covid19.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import f.b.a;

import th.or.nectec.ddc_care.R;

/**
 * Fills MainActivity's pager and tabLayout from the source view by resource id.
 */
public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.pager = a.b(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabLayout = a.b(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }
}
