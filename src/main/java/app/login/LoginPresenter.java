/*
 * Checks the login input and starts the network login. Empty fields, or no network, reset the form
 * and show an alert at once. Otherwise the button is swapped for a spinner and the request is
 * queued; its reply goes to a LoginCallback that reports errors through LoginFailureCallback.
 * Every branch casts the view to LoginActivity.
 */
package app.login;

import android.view.View;

import app.net.service.ApiClient;
import app.net.service.IdlingCallback;
import app.net.service.LoginCallback;
import app.support.ConfigProvider;
import service.location.AppUtils;
import th.co.telvorix.covid19.login.LoginActivity;
import th.or.nectec.ddc_care.R;

public class LoginPresenter implements LoginPresenterBase {

    public LoginView view;

    public LoginPresenter(final LoginView loginView) {
        this.view = loginView;
    }

    public void login(final String username, final String password) {
        // Both the username and the password must be non-empty before anything is shown or sent.
        if (!username.isEmpty() && !password.isEmpty()) {
            LoginActivity act = (LoginActivity) view;
            // The button is hidden before the network check, so the offline branch has to call
            // resetLoginView to bring it back.
            act.loginButton.setVisibility(View.GONE);
            act.loading.setVisibility(View.VISIBLE);
            if (AppUtils.isNetworkConnected()) {
                ApiClient apiClient = new ApiClient();
                LoginFailureCallback callback = new LoginFailureCallback(this, username);
                // The request sends the configured application id along with the credentials. The
                // callback is wrapped in IdlingCallback before it is queued.
                apiClient.loginService.login(ConfigProvider.getInstance().getParseApplicationId(), username, password)
                        .enqueue(new IdlingCallback<>(new LoginCallback(apiClient, callback)));
            } else {
                act.resetLoginView();
                AppUtils.showAlert(act,
                        act.getString(R.string.offline),
                        act.getString(R.string.offline_message));
            }
        } else {
            LoginActivity act = (LoginActivity) view;
            act.resetLoginView();
            AppUtils.showAlert(act, "", act.getString(R.string.alert_no_username_or_password));
        }
    }

}
