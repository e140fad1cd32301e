/*
 * Empty marker interface for the main view. MainPresenter casts it to MainActivity wherever it
 * updates the screen.
 */
package app.main;

public interface MainView {
}
