/*
 * Empty interface for dialog hosts; ClearFormListener casts its host to PlaceActivityCallback.
 */
package app.place.dialog;

public interface PlaceDialogHost {
}
