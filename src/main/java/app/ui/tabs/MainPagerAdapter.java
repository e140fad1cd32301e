/*
 * Builds the main screen's tab pages and their tab-strip views. The tabs list is fixed in the
 * constructor: a Daily tab only while the daily report is not yet done, then History, Tel and
 * Settings. This gives three or four pages. Paging methods and the tab view factories all index
 * that same list, so a position means the same tab everywhere. The shared TabCallback is handed to
 * the Daily, History and Settings fragments.
 */
package app.ui.tabs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import app.api.model.TravelerRecord;
import service.location.AppUtils;

import th.co.telvorix.covid19.daily.DailyFragment;
import th.co.telvorix.covid19.history.HistoryFragment;
import th.co.telvorix.covid19.setting.SettingFragment;
import th.co.telvorix.covid19.tel.TelFragment;
import th.or.nectec.ddc_care.R;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

  /**
   * Order in this list sets each page's position. When the Daily tab is present it sits at index 0
   * and shifts the others by one.
   */
  public final ArrayList<TabItem> tabs;
  public TabCallback callback;
  public Context context;

  public MainPagerAdapter(
      FragmentManager fm,
      int behavior,
      TravelerRecord travelerRecord,
      Context context,
      TabCallback callback) {
    super(fm, behavior);
    this.context = context;
    this.callback = callback;
    HistoryFragment historyFragment = new HistoryFragment();
    historyFragment.pageCallback = callback;
    tabs = new ArrayList<>();

    // reportedDone == 0 means the traveler is still reporting, so the Daily tab is added first.
    if (travelerRecord.getReportedDone() == 0) {
      DailyFragment dailyFragment = new DailyFragment();
      dailyFragment.pagerCallback = callback;
      // The subtitle day number is diffDays(startedAt seconds × 1000, current UTC time) + 1. If
      // startedAt is 0, it is "1". For example, a diffDays of 2 shows day 3.
      tabs.add(
          new TabItem(
              dailyFragment,
              context.getString(R.string.daily),
              R.drawable.ic_daily,
              context.getString(R.string.daily_title),
              String.format(
                  context.getString(R.string.daily_subtitle),
                  String.format("%s",  travelerRecord.getReportedStartedAt() != 0 ?
                          String.valueOf(AppUtils.diffDays((travelerRecord.getReportedStartedAt() * 1000), Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis())+1) : "1"))));
    }
    // The History, Tel and Settings tabs all use an empty subtitle.
    tabs.add(
        new TabItem(
            historyFragment,
            context.getString(R.string.history),
            R.drawable.ic_history,
            context.getString(R.string.history_title),
            ""));
    tabs.add(
        new TabItem(
            new TelFragment(),
            context.getString(R.string.tel),
            R.drawable.ic_tel,
            context.getString(R.string.call1422),
            ""));
    SettingFragment settingFragment = new SettingFragment();
    // The Settings fragment receives the callback through its listener field rather than a
    // pager-specific field.
    settingFragment.listener = callback;
    tabs.add(
        new TabItem(
            settingFragment,
            context.getString(R.string.setting),
            R.drawable.ic_setting,
            context.getString(R.string.setting),
            ""));
  }

  @Override
  public int getCount() {
    return tabs.size();
  }

  @Override
  public CharSequence getPageTitle(int i) {
    return tabs.get(i).label;
  }

  @Override
  public Fragment getItem(int i) {
    return tabs.get(i).fragment;
  }

  // POSITION_NONE: pages are always recreated
  @Override
  public int getItemPosition(Object object) {
    return -2;
  }

  /**
   * Inflated with a null root, so no parent layout params apply. The icon and label are taken from
   * the TabItem at the given position.
   */
  public View createTabView(int position) {
    @SuppressLint("InflateParams")
    View view = View.inflate(context, R.layout.main_tab_item, null);
    ImageView imageView = view.findViewById(R.id.tabIcon);

    imageView.setImageDrawable(context.getDrawable(tabs.get(position).iconRes));

    TextView textView = view.findViewById(R.id.tabText);
    textView.setText(tabs.get(position).label);
    return view;
  }

  /**
   * Colours both the icon tint and the label with colorPrimary, presumably for the selected tab.
   */
  public View createPrimaryTabView(int position) {
    View view = createTabView(position);
    int primaryColor = context.getColor(R.color.colorPrimary);
    ImageView imageView = view.findViewById(R.id.tabIcon);
    Drawable drawable = imageView.getDrawable();
    drawable.setTint(primaryColor);

    int darkPrimary = context.getColor(R.color.colorPrimary);
    TextView textView = view.findViewById(R.id.tabText);
    textView.setTextColor(darkPrimary);
    return view;
  }

  /**
   * Tints the icon with colorAccent but colours the label with the light Google sign-in text
   * colour.
   */
  public View createAccentTabView(int position) {
    View view = createTabView(position);
    int accentColor = context.getColor(R.color.colorAccent);
    ImageView imageView = view.findViewById(R.id.tabIcon);
    Drawable drawable = imageView.getDrawable();
    drawable.setTint(accentColor);

    int lightPrimary = context.getColor(R.color.common_google_signin_btn_text_light);
    TextView textView = view.findViewById(R.id.tabText);
    textView.setTextColor(lightPrimary);
    return view;
  }

  /**
   * One page of the adapter: its fragment, the label and icon for the tab strip, and a title and
   * subtitle.
   */
  public static class TabItem {
    public String label;
    public Fragment fragment;
    public int iconRes;
    public String title;
    public String subtitle;

    public TabItem(Fragment fragment, String label, int iconRes, String title, String subtitle) {
      this.fragment = fragment;
      this.label = label;
      this.iconRes = iconRes;
      this.title = title;
      this.subtitle = subtitle;
    }
  }

  /**
   * Marker type with no methods, passed to the fragments that take the pager's callback.
   */
  public interface TabCallback {}
}
