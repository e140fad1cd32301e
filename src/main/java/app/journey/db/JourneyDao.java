/*
 * Marker interface for journey storage that declares no methods and is implemented by
 * JourneyDaoImpl.
 */
package app.journey.db;

public interface JourneyDao {
}
