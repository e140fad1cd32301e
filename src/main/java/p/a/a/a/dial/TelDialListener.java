package p.a.a.a.dial;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import th.co.telvorix.covid19.tel.TelFragment;

public final class TelDialListener implements View.OnClickListener {
    public final TelFragment fragment;

    public TelDialListener(TelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment target = (TelFragment) fragment.presenter.target;
        // Opens the dialer with the hotline number filled in
        target.startActivity(new Intent("android.intent.action.DIAL", Uri.fromParts("tel", "1422", null)));
    }
}
