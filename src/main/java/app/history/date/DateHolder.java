/*
 * Wraps a single DateModel in a public, mutable field.
 */
package app.history.date;

public class DateHolder {
    public DateModel model;

    public DateHolder(DateModel model) {
        this.model = model;
    }
}
