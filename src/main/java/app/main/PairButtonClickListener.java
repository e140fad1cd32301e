/*
 * Pair button handler for one detected wristband address. It sends the pair request through the
 * presenter and switches the bottom sheet to its pairing state.
 */
package app.main;

import android.view.View;

import th.co.telvorix.covid19.main.MainActivity;
import th.or.nectec.ddc_care.R;

public final class PairButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String deviceAddress;

    public PairButtonClickListener(MainActivity activity, String deviceAddress) {
        this.activity = activity;
        this.deviceAddress = deviceAddress;
    }

    @Override
    public final void onClick(View v) {
        // pairWristband only queues the request and returns, so the pairing state set below
        // appears at once. If the pair request fails, its error handler later replaces that state
        // with the failure view.
        activity.presenter.pairWristband(deviceAddress);
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.buttonContainer.setVisibility(View.GONE);
        activity.errorMessageView.setVisibility(View.GONE);
        activity.messageView.setVisibility(View.GONE);
        activity.titleView.setText(R.string.pairing);
    }
}
