/*
 * Abstract Room database whose only member returns the DAO for stored places.
 */
package th.co.telvorix.covid19.db.placeDatabase;

import androidx.room.RoomDatabase;

import app.place.db.PlaceDao;

public abstract class PlaceDatabase extends RoomDatabase {
    public abstract PlaceDao placeDao();
}
