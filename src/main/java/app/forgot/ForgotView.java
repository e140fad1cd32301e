/*
 * Empty marker interface for the view given to ForgotPresenter.
 */
package app.forgot;

public interface ForgotView {
}
