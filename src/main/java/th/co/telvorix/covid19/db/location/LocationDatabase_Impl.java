/*
 * createOpenHelper describes schema version 1 to Room. It says how to create and drop the location
 * and journey tables and stores an identity hash in room_master_table, which is checked whenever
 * an existing file is opened. On open the database is handed to the base class and change tracking
 * starts for both tables. The DAO getters build each DAO at most once per database, using
 * double-checked locking on volatile fields.
 */
package th.co.telvorix.covid19.db.location;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.journey.db.JourneyDao;
import app.journey.db.JourneyDaoImpl;
import app.location.db.LocationDao;
import app.location.db.LocationDaoImpl;

/**
 * Written as PlaceDatabase_Impl is: schema version 1 with the location and journey tables.
 */
public final class LocationDatabase_Impl extends LocationDatabase {
  public volatile LocationDao _locationDao;
  public volatile JourneyDao _journeyDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The location table's timeStamp is text while journey's is an integer; booleans such as
        // isMock and isDone are stored as 0 or 1 integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`locationCode` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `accuracy` REAL NOT NULL, `isMock` INTEGER NOT NULL, `isDone` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `journey` (`journeyCode` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `accuracy` REAL NOT NULL, `address` TEXT, `date` TEXT, `time` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same hash is passed to RoomOpenHelper below, so any change to the table definitions
        // must change both together or opening an existing file fails the check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7f9638192db30958bd5a9319fef5f76c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `location`");
        _db.execSQL("DROP TABLE IF EXISTS `journey`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        LocationDatabase_Impl.this.mDatabase = _db;
        LocationDatabase_Impl.this.internalInitInvalidationTracker(_db);
      }
    }, "7f9638192db30958bd5a9319fef5f76c", "7f9638192db30958bd5a9319fef5f76c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Listing both tables lets observers of either be told when rows change.
    return new InvalidationTracker(this, "location", "journey");
  }

  @Override
  public LocationDao locationDao() {
    // The volatile read lets the common path skip the lock; the second check inside the lock stops
    // two threads from each building a DAO.
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDaoImpl(this);
        }
        return _locationDao;
      }
    }
  }

  @Override
  public JourneyDao journeyDao() {
    if (_journeyDao != null) {
      return _journeyDao;
    } else {
      synchronized(this) {
        if(_journeyDao == null) {
          _journeyDao = new JourneyDaoImpl(this);
        }
        return _journeyDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    throw new UnsupportedOperationException();
  }
}
