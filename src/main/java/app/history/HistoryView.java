/*
 * Empty interface for the view held by HistoryPresenterImpl.
 */
package app.history;

public interface HistoryView {

}
