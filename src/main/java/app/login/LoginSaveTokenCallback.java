/*
 * Token-save listener whose constructor ignores the presenter it is given. It adds no members of
 * its own.
 */
package app.login;

import app.net.service.ApiCallbacks.SaveTokenListener;

public class LoginSaveTokenCallback implements SaveTokenListener {

    public LoginSaveTokenCallback(LoginPresenter presenter) {
    }

}
