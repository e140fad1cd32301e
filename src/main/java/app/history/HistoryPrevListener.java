/*
 * Moves the fragment's date pager back one page from selectedPosition. On the first page, where
 * the target would be -1, the click does nothing.
 */
package app.history;

import android.view.View;

import th.co.telvorix.covid19.history.HistoryFragment;

public final class HistoryPrevListener implements View.OnClickListener {
    public final HistoryFragment fragment;
    public HistoryPrevListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void onClick(View v) {
        int i = fragment.selectedPosition - 1;
        if (i >= 0)
            fragment.pagerDate.setCurrentItem(i);
    }
}
