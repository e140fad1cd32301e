/*
 * Day-by-day history screen with one pager page and one tab per day. onCreateView loads the saved
 * profile and history and builds a blank missing entry for each day. Saved records replace the
 * blank entries for their days, and the merged list is written back. The adapter is then built
 * from the saved history. Tab listeners restyle the selected and unselected tabs, and page changes
 * report the page's fragment class name to whichever analytics clients exist.
 */
package th.co.telvorix.covid19.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.huawei.hms.analytics.HiAnalyticsInstance;

import java.util.ArrayList;
import java.util.HashMap;

import app.App;
import app.ui.tabs.DateTabAdapter;
import app.ui.tabs.MainPagerAdapter;
import app.support.CrashReporter;
import app.health.diagnosis.Diagnosis;
import app.health.diagnosis.DailyRecord;
import app.health.diagnosis.Explanation;
import app.health.diagnosis.HistoryData;
import app.health.diagnosis.HistoryResponse;
import app.health.diagnosis.MedicalAdvice;
import app.health.diagnosis.RiskText;
import app.health.diagnosis.SuggestionText;
import app.health.diagnosis.Summary;
import app.history.HistoryNextListener;
import app.history.HistoryPresenter;
import app.history.HistoryPresenterImpl;
import app.history.HistoryPrevListener;
import app.history.HistoryView;
import service.location.AppUtils;

import th.or.nectec.ddc_care.R;

public class HistoryFragment extends Fragment implements HistoryView {
    @BindView(R.id.listDate)
    public TabLayout dateTabs;

    @BindView(R.id.pagerDate)
    public ViewPager pagerDate;

    @BindView(R.id.previous_button)
    public View previousButton;

    @BindView(R.id.next_button)
    public View nextButton;

    /**
     * Handed to DateTabAdapter when onCreateView runs, so it must be set before then to reach the
     * pages.
     */
    public MainPagerAdapter.TabCallback pageCallback;

    public DateTabAdapter pagerAdapter;

    /**
     * Index of the page last selected by the pager.
     */
    public int selectedPosition;

    public HistoryPresenter presenter;

    public HistoryFragment() {
    }

    /**
     * Resets every existing tab to the adapter's styled view and skips positions without a tab.
     * The highlighted selection is lost until onTabSelected runs again.
     */
    public void refreshTabs() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            if (dateTabs.getTabAt(i) == null) continue;

            dateTabs.getTabAt(i).setCustomView(null);
            dateTabs.getTabAt(i).setCustomView(pagerAdapter.createStyledTabView(i));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        ButterKnife.bind(this, view);

        presenter = new HistoryPresenterImpl(this);
        pagerDate.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                FragmentActivity activity = HistoryFragment.this.requireActivity();
                // The screen name is the simple class name of the selected page's fragment.
                String title = pagerAdapter.items.get(selectedPosition).fragment.getClass().getSimpleName();
                FirebaseAnalytics firebaseAnalytics = CrashReporter.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.setCurrentScreen(activity, title, null);
                }
                HiAnalyticsInstance hiAnalytics = CrashReporter.huaweiAnalytics;
                if (hiAnalytics != null) {
                    hiAnalytics.setCurrentActivity(activity, title, null);
                }
            }
        });
        dateTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // An unselected tab is rebuilt from createStyledTabView, which drops the highlight applied
                // in onTabSelected.
                dateTabs.getTabAt(tab.getPosition()).setCustomView(null);
                dateTabs.getTabAt(tab.getPosition()).setCustomView(pagerAdapter.createStyledTabView(tab.getPosition()));

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets the plain tab view, tinted with colorPrimary. The date
                // text is always tinted, but the notiDate icon is tinted only on the first tab or
                // a tab titled "complete".
                dateTabs.getTabAt(tab.getPosition()).setCustomView(null);
                TabLayout.Tab newItem = dateTabs.getTabAt(tab.getPosition());

                int position = tab.getPosition();
                View customView = pagerAdapter.createTabView(position);

                Context ctx = App.getInstance().context;
                int color = ctx.getColor(R.color.colorPrimary);

                if (position == 0) {
                    ImageView noti = customView.findViewById(R.id.notiDate);
                    Drawable drawable = noti.getDrawable();
                    drawable.setTint(color);
                } else if (pagerAdapter.items.get(position).title.equals("complete")) {
                    ImageView noti = customView.findViewById(R.id.notiDate);
                    Drawable drawable = noti.getDrawable();
                    drawable.setTint(color);
                }

                TextView text = customView.findViewById(R.id.date);
                text.setTextColor(color);

                newItem.setCustomView(customView);
            }
        });
        previousButton.setOnClickListener(new HistoryPrevListener(this));
        nextButton.setOnClickListener(new HistoryNextListener(this));

        // The cast holds because presenter was just built as a HistoryPresenterImpl.
        HistoryPresenterImpl presenterImpl = (HistoryPresenterImpl) presenter;
        presenterImpl.model = AppUtils.loadProfile();
        HistoryResponse history = AppUtils.loadHistory();
        int size;
        // reported_done 1 takes the day count from the saved records. Otherwise it counts days since
        // the start date, inclusive. The start date is in seconds, hence the ×1000. For example,
        // daysBetween returning 3 gives 4 tabs.
        if (presenterImpl.model.getReportedDone() == 1) {
            size = history.getData().getDailyHistory().size();
        } else {
            size = AppUtils.diffDays(presenterImpl.model.getReportedStartedAt() * 1000L, System.currentTimeMillis()) + 1;
        }

        // One blank entry per day, keyed by day number starting at 1
        HashMap<Integer, DailyRecord> map = new HashMap<>();
        // With size 3, this builds days 1, 2 and 3 marked missing. Only day 3 gets the current
        // time in seconds as createdAt, and the others get 0.
        for (int i = 0; i < size; i++) {
            DailyRecord record = new DailyRecord();
            Diagnosis diagnosis = new Diagnosis();
            Explanation explanation = new Explanation();
            MedicalAdvice medicalAdvice = new MedicalAdvice();
            RiskText riskText = new RiskText();
            SuggestionText suggestionText = new SuggestionText();
            Summary summary = new Summary();
            diagnosis.setMissing(true);
            int day = i + 1;
            diagnosis.setDay(day);
            if (i == size - 1) {
                diagnosis.setCreatedAt((int) (System.currentTimeMillis() / 1000L));
            } else {
                diagnosis.setCreatedAt(0);
            }
            diagnosis.setExplanation(explanation);
            diagnosis.setSuggestionText(suggestionText);
            diagnosis.setRiskText(riskText);
            diagnosis.setSummary(summary);
            diagnosis.setMedicalAdvice(medicalAdvice);
            record.setDiagnosis(diagnosis);
            record.setDay(day);
            map.put(day, record);
        }

        // Saved records take the place of the blank entries for their day
        try {
            if (history.getData() != null) {
                // Each placeholder day is compared with every saved record's day. For example,
                // with size 4 and saved days 1 and 3, days 2 and 4 stay blank.
                for (int i = 0; i < map.size(); i++) {
                    for (int j = 0; j < history.getData().getDailyHistory().size(); j++) {
                        int day = i + 1;
                        if (map.get(day).getDiagnosis() != null
                                && map.get(day).getDiagnosis().getDay() == history.getData().getDailyHistory().get(j).getDay()) {
                            map.put(day, history.getData().getDailyHistory().get(j));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The days not reached stay blank.
        }

        // Keys run from 1 to size, so collecting in that order gives a list sorted by day.
        ArrayList<DailyRecord> list = new ArrayList<>();
        int day = 0;
        while (day < map.size()) {
            day++;
            list.add(map.get(day));
        }
        // Creates the data object when none was saved, so the list can be stored.
        if (history.getData() == null) {
            history.setData(new HistoryData());
        }
        history.getData().setDailyHistory(list);
        // Saves the merged list, so the adapter's loadHistory below reads it back.
        AppUtils.saveHistory(new Gson().toJson(history, HistoryResponse.class));

        pagerAdapter = new DateTabAdapter(getChildFragmentManager(), 0, getContext(), pageCallback);
        pagerAdapter.setData(AppUtils.loadHistory());
        pagerDate.setAdapter(pagerAdapter);
        // Tabs come from the adapter's pages, and refreshTabs then swaps in the styled views.
        dateTabs.setupWithViewPager(pagerDate);
        refreshTabs();
        // Opens on the last, most recent day.
        pagerDate.setCurrentItem(pagerAdapter.getCount() - 1);
        return view;
    }
}
