/*
 * Empty marker interface for the login view. LoginPresenter casts it to LoginActivity to reach the
 * screen.
 */
package app.login;

public interface LoginView {
}
