/*
 * Marker interface with no methods, implemented by LocationDaoImpl.
 */
package app.location.db;

public interface LocationDao {
}
