/*
 * Empty marker interface implemented by LoginPresenter. It declares no methods.
 */
package app.login;

public interface LoginPresenterBase {
}
