package app.place.db;

/**
 * Implemented by PlaceDaoImpl; declares no methods, so callers use the implementation.
 */
public interface PlaceDao {
}
