/*
 * Shows an alert titled with the fragment's what_is_1422 string and with is1422 as its message.
 * Both strings are resolved through the fragment, so it must be attached to a context when
 * clicked.
 */
package app.history.date;

import android.view.View;

import service.location.AppUtils;

import th.co.telvorix.covid19.history.date.DateFragment;
import th.or.nectec.ddc_care.R;

public final class DateHelpListener implements View.OnClickListener {
    public final DateFragment fragment;
    public DateHelpListener(DateFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void onClick(View v) {
        AppUtils.showAlert(fragment.getContext(),
                fragment.getString(R.string.what_is_1422),
                fragment.getString(R.string.is1422));
    }
}
