/*
 * Drives the wristband flow on the main screen. detectWristband uses the paired flag and the
 * stored wristband id to choose between pairing, a pair prompt and activation. pairWristband and
 * activate send requests through a new ApiClient and show failures on the bottom sheet;
 * startActivation sends a check-up activation or shows a tap prompt. The view must be a
 * MainActivity.
 */
package app.main;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

import app.App;
import app.net.service.ActivateCallback;
import app.net.service.CheckupActivateCallback;
import app.net.service.ApiCallbacks.ActivateListener;
import app.net.service.ApiCallbacks.BaseListener;
import app.net.service.ApiCallbacks.PairListener;
import app.net.service.ApiClient;
import app.net.service.IdlingCallback;
import app.net.service.PairCallback;
import service.location.AppUtils;
import th.co.telvorix.covid19.main.MainActivity;
import th.or.nectec.ddc_care.R;

public class MainPresenter {

    public MainView view;

    /**
     * Cleared when the bottom sheet is dismissed. While true, detecting a wristband with no stored
     * id starts pairing without asking the user.
     */
    public boolean paired = false;

    /**
     * Read only by startActivation. The tap prompt is shown only when this is true and a wristband
     * id is stored.
     */
    public boolean awaitingActivation = false;

    /**
     * Holds the code last given to startActivation and is sent as the final argument of the tap
     * request. It stays empty until startActivation runs.
     */
    public String wristbandCode = "";

    public MainPresenter(MainView mainView) {
        this.view = mainView;
    }

    /**
     * Receives the pair reply for this presenter.
     */
    public abstract class PairHandler implements PairListener {
        public final MainPresenter presenter = MainPresenter.this;
    }

    /**
     * Receives the tap reply for this presenter.
     */
    public abstract class ActivateHandler implements ActivateListener {
        public final MainPresenter presenter = MainPresenter.this;
    }

    /**
     * Receives the check-up activation reply for this presenter.
     */
    public abstract class CheckupHandler implements BaseListener {
        public final MainPresenter presenter = MainPresenter.this;
    }

    /**
     * Sends a wristband tap with the device id, the stored username, the interval below and the
     * code saved by startActivation. On error, the sheet shows the failure message and a close
     * button.
     */
    public final void activate(String wristbandCode) {
        // seconds elapsed since the stored activation start time, 0 if none is stored
        int summaryLocationInterval = 0;
        // The start time is a millisecond timestamp in the private "covid" preferences. A missing
        // key reads as 0, which leaves the interval at 0.
        long time = App.getInstance().context.getSharedPreferences("covid", Context.MODE_PRIVATE)
                .getLong("activate_start_timestamp", 0);
        if (time > 0) {
            // Integer division truncates: a start time 90,500 ms ago gives an interval of 90
            // seconds.
            summaryLocationInterval = (int) ((Calendar.getInstance().getTimeInMillis() - time) / 1000);
        }

        ApiClient apiClient = new ApiClient();
        String username = AppUtils.getUsername(App.getInstance().context);
        ActivateListener listener = new ActivateHandler() {
            @Override
            public void onError(final String message) {
                MainActivity act = (MainActivity) view;
                act.titleView.setText(R.string.wristband_fail_title);
                act.errorMessageView.setText(message);
                act.errorMessageView.setVisibility(View.VISIBLE);
                act.messageView.setVisibility(View.GONE);
                act.buttonContainer.setVisibility(View.VISIBLE);
                act.loadingBar.setVisibility(View.GONE);
                act.iconView.setVisibility(View.GONE);
                act.showCloseButton();
            }
        };
        // The request carries two codes: the argument just detected and the field saved by
        // startActivation. They may differ, and the field may be empty.
        apiClient.wristbandApi.tapWristband(apiClient.deviceId,
                wristbandCode,
                username,
                summaryLocationInterval,
                this.wristbandCode)
                .enqueue(new IdlingCallback<>(new ActivateCallback(apiClient, listener, wristbandCode)));
    }

    /**
     * Saves the code for a later tap, then either requests a check-up activation or, when a
     * wristband is stored and activation is awaited, asks the user to tap.
     */
    public void startActivation(String wristbandCode) {
        this.wristbandCode = wristbandCode;
        // With no stored wristband id, the check-up request is sent whatever awaitingActivation
        // holds. With an id stored, it is sent only while awaitingActivation is false.
        if (AppUtils.getWristbandId(App.getInstance().context).isEmpty() || !awaitingActivation) {
            ApiClient apiClient = new ApiClient();
            BaseListener listener = new CheckupHandler() {
                @Override
                public void onError(final String message) {
                    MainActivity act = (MainActivity) view;
                    // Check-up failures appear as a plain alert, not on the bottom sheet.
                    AppUtils.showAlert(act, "", message);
                }
            };
            apiClient.checkupApi.activateCheckup(apiClient.deviceId,
                    apiClient.platform,
                    wristbandCode)
                    .enqueue(new IdlingCallback<>(new CheckupActivateCallback(apiClient, listener)));
        } else {
            MainActivity act = (MainActivity) view;
            act.titleView.setText(R.string.wristband_tap_title_message);
            act.messageView.setText(R.string.tap_for_activate_message);
            act.iconView.setVisibility(View.VISIBLE);
            act.doneIconView.setVisibility(View.GONE);
            act.buttonContainer.setVisibility(View.GONE);
            act.bottomSheet.show();
        }
    }

    /**
     * A stored wristband id always leads to activation, whatever the paired flag holds. With no
     * stored id, a paired presenter starts pairing straight away, and an unpaired one shows a
     * prompt whose Pair button pairs this code.
     */
    public void detectWristband(String wristbandCode) {
        if (paired) {
            if (AppUtils.getWristbandId(App.getInstance().context).isEmpty()) {
                MainActivity act = (MainActivity) view;
                act.loadingBar.setVisibility(View.VISIBLE);
                act.buttonContainer.setVisibility(View.GONE);
                act.errorMessageView.setVisibility(View.GONE);
                act.messageView.setVisibility(View.GONE);
                act.titleView.setText(R.string.pairing);
                pairWristband(wristbandCode);
            } else {
                MainActivity act = (MainActivity) view;
                act.showActivatingState();
                activate(wristbandCode);
            }
        } else {
            if (AppUtils.getWristbandId(App.getInstance().context).isEmpty()) {
                MainActivity act = (MainActivity) view;
                act.showSkipState();
                act.titleView.setText(R.string.detect_wristband_title);
                act.messageView.setText(R.string.detect_wristband_message);
                act.positiveButton.setText(R.string.pair);
                act.positiveButton.setVisibility(View.VISIBLE);
                // The listener is replaced on each detection, so the Pair button always pairs the
                // most recently detected code.
                act.positiveButton.setOnClickListener(new PairButtonClickListener(act,
                        wristbandCode));
                act.bottomSheet.show();
            } else {
                MainActivity act = (MainActivity) view;
                act.showActivatingState();
                activate(wristbandCode);
            }
        }
    }

    /**
     * Sends a pair request for the address, with the device id and the stored username. On error,
     * the sheet shows a skip button instead of activate's close button.
     */
    public void pairWristband(String deviceAddress) {
        ApiClient apiClient = new ApiClient();
        String username = AppUtils.getUsername(App.getInstance().context);
        PairListener listener = new PairHandler() {
            @Override
            public void onError(final String message) {
                MainActivity act = (MainActivity) view;
                act.titleView.setText(R.string.wristband_fail_title);
                act.errorMessageView.setText(message);
                act.errorMessageView.setVisibility(View.VISIBLE);
                act.messageView.setVisibility(View.GONE);
                act.buttonContainer.setVisibility(View.VISIBLE);
                act.loadingBar.setVisibility(View.GONE);
                act.showSkipButton();
            }
        };
        apiClient.wristbandApi.pairWristband(apiClient.deviceId,
                deviceAddress,
                username)
                .enqueue(new IdlingCallback<>(new PairCallback(apiClient, listener, deviceAddress)));
    }

}
