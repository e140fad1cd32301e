package app.login;

import app.net.service.ApiCallbacks.LoginListener;
import service.location.AppUtils;
import th.co.telvorix.covid19.login.LoginActivity;
import th.or.nectec.ddc_care.R;

/**
 * On any login error, the form is reset and the error is shown under the login failure title.
 */
public class LoginFailureCallback implements LoginListener {

    public final LoginPresenter presenter;
    public final String username;

    public LoginFailureCallback(LoginPresenter presenter, String username) {
        this.presenter = presenter;
        this.username = username;
    }

    @Override
    public void onError(String message) {
        // The presenter's view must be a LoginActivity.
        LoginActivity act = (LoginActivity) presenter.view;
        act.resetLoginView();
        AppUtils.showAlert(act, act.getString(R.string.loginFail), message);
    }

}
