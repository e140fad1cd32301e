/*
 * Builds the tabs of a history pager from a HistoryResponse. setData turns the response into an
 * ordered list of DateTab entries: a leading profile tab, one tab per daily record, and an
 * optional trailing "complete" tab. The pager callbacks getCount, getPageTitle and getItem read
 * straight from that list. createTabView and createStyledTabView inflate the view for one tab and
 * read both items and dataSource, so setData must run before any tab view is built.
 * createStyledTabView reuses createTabView and then recolours the same layout to give it a
 * selected look.
 */
package app.ui.tabs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.App;
import app.api.model.TravelerRecord;
import app.health.diagnosis.DailyRecord;
import app.health.diagnosis.HistoryResponse;
import service.location.AppUtils;

import th.co.telvorix.covid19.history.certificate.CertificateFragment;
import th.co.telvorix.covid19.history.date.DateFragment;
import th.co.telvorix.covid19.history.first.FirstDateFragment;
import th.or.nectec.ddc_care.R;

public class DateTabAdapter extends FragmentStatePagerAdapter {

    /**
     * One pager entry: the fragment shown, a title that serves both as page title and as a marker
     * ("first", "complete", or a 1-based day number as text), and a drawable resource id for the
     * tab icon.
     */
    public static class DateTab {
        public Fragment fragment;
        public String   title;
        public int      icon;

        public DateTab(Fragment fragment, String title, int icon) {
            this.fragment = fragment;
            this.title = title;
            this.icon = icon;
        }
    }

    /**
     * setData replaces this with a new list on every call, so anything holding the old list keeps
     * stale entries; after setData, index 0 is always the "first" tab.
     */
    public List<DateTab> items = new ArrayList<>();
    public Context       context;
    public MainPagerAdapter.TabCallback callback;
    /**
     * Stays null until setData runs; createTabView dereferences it for every tab past index 0 that
     * is not "complete".
     */
    public HistoryResponse dataSource;

    /**
     * The context supplies the drawables and colours for the tab views, and the callback is handed
     * to every DateFragment as its dataHolder.
     */
    public DateTabAdapter(FragmentManager fm, int behavior, Context context, MainPagerAdapter.TabCallback callback) {
        super(fm, behavior);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).fragment;
    }

    /**
     * Position 0 and the "complete" tab show only their icon, with the date text hidden, and the
     * complete icon is tinted green. Every other tab shows its 1-based day number as text, and
     * shows the icon only when the matching daily record reports a missing diagnosis.
     */
    public View createTabView(final int position) {
        // Inflated with the app-wide context rather than this.context and with no parent, so the
        // caller that adds the view decides its layout params.
        View    view     = View.inflate(App.getInstance().context, R.layout.item_tab_date, null);

        if (position == 0 || items.get(position).title.equals("complete")) {
            ((ImageView) view.findViewById(R.id.notiDate)).setImageDrawable(this.context.getDrawable(items.get(position).icon));
            view.findViewById(R.id.date).setVisibility(View.GONE);
            if (items.get(position).title.equals("complete")) {
                Context currentContext = this.context;
                // The green tint marks the certificate tab; createStyledTabView applies the same
                // tint again after its own accent tint.
                int highlights = currentContext.getColor(R.color.green);
                ((ImageView) view.findViewById(R.id.notiDate))
                        .getDrawable().setTint(highlights);
            }
            return view;
        } else {
            ((ImageView) view.findViewById(R.id.notiDate))
                    .setImageDrawable(this.context.getDrawable(items.get(position).icon));
            ((TextView) view.findViewById(R.id.date))
                    .setText(items.get(position).title);

            // the icon shows when this tab's record, the one before it in the list, has a
            // notification
            if (position - 1 >= 0 &&
                    position <= dataSource.getData().getDailyHistory().size() &&
                    ((DailyRecord) dataSource.getData()
                            .getDailyHistory()
                            .get(position - 1))
                            .getDiagnosis()
                            .isMissing()) {
                // Example: with 5 daily records, tab 3 reads dailyHistory index 2, and the bound
                // position <= size keeps the index inside the history list.
                view.findViewById(R.id.notiDate).setVisibility(View.VISIBLE);
            } else {
                // The icon is hidden both when no record matches and when the record's diagnosis
                // is not missing.
                view.findViewById(R.id.notiDate).setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Builds the same view as createTabView and then recolours it. Position 0 and the "complete"
     * tab get the accent tint on their icon, and the complete tab is re-tinted green over it, so
     * it stays green whether selected or not.
     */
    public View createStyledTabView(final int position) {
        View    view     = createTabView(position);
        Context context  = App.getInstance().context;
        int     colorAcc = context.getColor(R.color.common_google_signin_btn_text_light);

        if (position == 0 || items.get(position).title.equals("complete")) {
            ImageView imgTemp = view.findViewById(R.id.notiDate);
            imgTemp.getDrawable().setTint(colorAcc);

            if (items.get(position).title.equals("complete")) {
                int highlights = this.context.getColor(R.color.green);
                ((ImageView) view.findViewById(R.id.notiDate))
                        .getDrawable().setTint(highlights);
            }
        }

        // The date label takes the accent colour on every tab, including tabs where createTabView
        // has hidden it.
        TextView selected = view.findViewById(R.id.date);
        selected.setTextColor(colorAcc);

        return view;
    }

    /**
     * Rebuilds the whole tab list in display order: first tab, then the daily tabs in history
     * order, then the optional complete tab.
     */
    public void setData(HistoryResponse data) {
        this.dataSource = data;
        items = new ArrayList<>();
        items.add(new DateTab(new FirstDateFragment(), "first", R.drawable.ic_profile));
        // The profile is loaded once and is only used after the loop, to decide whether the
        // completion tab is added.
        TravelerRecord info = AppUtils.loadProfile();
        // When the data or its daily history is null, only the first tab (and possibly the
        // complete tab) is created.
        if (this.dataSource.getData() != null && this.dataSource.getData().getDailyHistory() != null &&
                this.dataSource.getData().getDailyHistory() != null) {
            for (int i = 0; i < this.dataSource.getData().getDailyHistory().size(); i++) {
                // The fragment gets the record's own day value while the title uses the loop
                // position; for example, records with days 7 and 8 get titles "1" and "2" but
                // dayIndex values 7 and 8.
                int   day  = ((DailyRecord) dataSource.getData().getDailyHistory().get(i)).getDay();
                DateFragment fragment = new DateFragment();
                fragment.dayIndex = day;
                fragment.dataHolder = callback;
                items.add(new DateTab(fragment, String.valueOf(i + 1), R.drawable.ic_group));
            }
        }

        // The complete tab is appended last only when reportedDone equals 1; createTabView
        // recognises it by its "complete" title.
        if (info.getReportedDone() == 1) {
            items.add(new DateTab(new CertificateFragment(), "complete", R.drawable.non_verified_user));
        }
    }
}
