/*
 * Marker interface with no members, held by RegisterHolder.
 */
package app.register;

public interface RegisterWebHandler {
}
