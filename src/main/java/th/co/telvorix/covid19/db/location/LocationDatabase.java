/*
 * LocationDatabase_Impl supplies the concrete tables and both DAOs, which share one database file
 * and one schema version.
 */
package th.co.telvorix.covid19.db.location;

import androidx.room.RoomDatabase;

import app.journey.db.JourneyDao;
import app.location.db.LocationDao;

/**
 * Room database holding the location queue and the journey log, reached through locationDao and
 * journeyDao.
 */
public abstract class LocationDatabase extends RoomDatabase {
    public abstract LocationDao locationDao();

    public abstract JourneyDao journeyDao();
}
