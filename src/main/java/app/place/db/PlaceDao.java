package app.place.db;

import java.util.List;

/**
 * The place table's statements, implemented by PlaceDaoImpl.
 */
public interface PlaceDao {
    List<Place> getAllPlaces();

    void insertPlace(Place place);

    void updatePlace(Place place);

    void deletePlace(int id);
}
