package app.login;

import android.content.Intent;

import com.google.gson.Gson;

import app.health.diagnosis.HistoryResponse;
import app.net.service.ApiCallbacks.FetchListener;
import service.location.AppUtils;
import th.co.telvorix.covid19.LauncherActivity;
import th.co.telvorix.covid19.login.LoginActivity;
import th.co.telvorix.covid19.place.PlaceActivity;
import th.co.telvorix.covid19.telephone.TelephoneActivity;
import th.or.nectec.ddc_care.R;

/**
 * Handles the history fetch that follows login. On error, the form is reset and the generic
 * login-failure text is shown; the server message is not used. On success, the history is stored
 * as JSON, the form is reset, the user is routed by the saved profile, and the login screen is
 * closed.
 */
public class LoginResponseHandler implements FetchListener {

    public final LoginPresenter presenter;

    public LoginResponseHandler(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(final String message) {
        LoginActivity act = (LoginActivity) presenter.view;
        act.resetLoginView();
        AppUtils.showAlert(act, "", act.getString(R.string.loginFail));
    }

    @Override
    public void onSuccess(final HistoryResponse historyResponse) {
        AppUtils.saveHistory(new Gson().toJson(historyResponse));
        LoginActivity act = (LoginActivity) presenter.view;
        act.resetLoginView();
        // Routing order: a profile with an empty phone number goes to the telephone screen.
        // Otherwise, a profile with no detention place goes to the place screen. Only a complete
        // profile reaches the launcher.
        if (AppUtils.loadProfile()
                .getTel()
                .isEmpty()) {
            act.startActivity(new Intent(act, TelephoneActivity.class));
        } else if (!AppUtils.loadProfile()
                .isDetentionPlaceAdded()) {
            act.startActivity(new Intent(act, PlaceActivity.class));
        } else {
            act.startActivity(new Intent(act, LauncherActivity.class));
        }
        // Finishing removes the login screen from the back stack, so Back from the next screen
        // does not return to it.
        act.finish();
    }

}
