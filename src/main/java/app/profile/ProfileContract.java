/*
 * Marker interface with no members; ResultCallback casts it to ProfileActivity.
 */
package app.profile;

public interface ProfileContract {
}
