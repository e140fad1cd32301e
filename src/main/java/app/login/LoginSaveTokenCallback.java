package app.login;

import app.net.service.ApiCallbacks.SaveTokenCallback;

/**
 * Keeps no state; the presenter passed in is not retained.
 */
public class LoginSaveTokenCallback implements SaveTokenCallback {

    public LoginSaveTokenCallback(LoginPresenter presenter) {
    }

}
