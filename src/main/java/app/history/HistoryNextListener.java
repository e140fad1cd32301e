package app.history;

import android.view.View;

import th.co.telvorix.covid19.history.HistoryFragment;

public final class HistoryNextListener implements View.OnClickListener {
    public final HistoryFragment fragment;
    public HistoryNextListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void onClick(View v) {
        // Moves only while the next index is below fragment.pagerAdapter.getCount(); otherwise the click
        // does nothing.
        int i = fragment.selectedPosition + 1;
        if (i < fragment.pagerAdapter.getCount())
            fragment.pagerDate.setCurrentItem(i);
    }
}
