/*
 * Marker interface with no methods; AssignmentController casts it to DailyFragment.
 */
package app.daily;

public interface DailyView {
}
