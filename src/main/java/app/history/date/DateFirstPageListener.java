/*
 * Switches the main activity's pager to its first tab, index 0, reaching the activity through the
 * fragment's dataHolder. Does nothing when dataHolder or the pager is null.
 */
package app.history.date;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ui.tabs.MainPagerAdapter;

import th.co.telvorix.covid19.history.date.DateFragment;
import th.co.telvorix.covid19.main.MainActivity;

public final class DateFirstPageListener implements View.OnClickListener {
    public final DateFragment fragment;
    public DateFirstPageListener(DateFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void onClick(View v) {
        MainPagerAdapter.TabCallback callback = fragment.dataHolder;
        if (callback != null) {
            // The cast requires dataHolder to be a MainActivity.TabHandler; any other TabCallback
            // throws ClassCastException here.
            MainActivity.TabHandler tabCallback = (MainActivity.TabHandler) callback;
            ViewPager viewPager = tabCallback.activity.pager;
            if (viewPager != null)
                viewPager.setCurrentItem(0);
        }
    }
}
