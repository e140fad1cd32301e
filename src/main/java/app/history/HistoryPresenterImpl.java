/*
 * Keeps the history view it is built with, plus a TravelerRecord model field that the constructor
 * does not set.
 */
package app.history;

import app.api.model.TravelerRecord;

public class HistoryPresenterImpl implements HistoryPresenter {

    public HistoryView view;
    public TravelerRecord model;

    public HistoryPresenterImpl(HistoryView view) {
        this.view = view;
    }
}
