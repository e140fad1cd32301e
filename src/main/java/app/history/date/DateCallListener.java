/*
 * Opens the phone dialer with the number 1422 already filled in. ACTION_DIAL only prepares the
 * call, so the user still has to press call, and no call permission is needed.
 */
package app.history.date;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import th.co.telvorix.covid19.history.date.DateFragment;

public final class DateCallListener implements View.OnClickListener {
    public final DateFragment fragment;
    public DateCallListener(DateFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void onClick(View v) {
        // Triggered DIAL
        fragment.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", "1422", null)));
    }
}
