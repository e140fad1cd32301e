package app.history.date;

/**
 * Declares no methods; DateHolder keeps one as its model.
 */
public interface DateModel {
}
