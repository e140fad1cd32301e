/*
 * Empty type for a controller's host; callers cast it to PlaceActivity.
 */
package app.place.ui;

public interface PlaceHost {
}
