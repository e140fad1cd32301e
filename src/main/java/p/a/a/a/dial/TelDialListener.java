/*
 * A click listener that starts the phone dialer from its TelFragment. ACTION_DIAL only prefills
 * the number, so the user must still press call, and no call permission is needed.
 */
package p.a.a.a.dial;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import th.co.telvorix.covid19.tel.TelFragment;

public final class TelDialListener implements View.OnClickListener {
    public final TelFragment fragment;

    public TelDialListener(TelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Opens the dialer with the hotline number filled in
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "1422", null)));
    }
}
