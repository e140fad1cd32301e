/*
 * Empty presenter interface for the history screen, implemented by HistoryPresenterImpl.
 */
package app.history;

public interface HistoryPresenter {

}
