/*
 * Concrete Room database for a single `place` table at schema version 1. createOpenHelper wraps a
 * delegate in a RoomOpenHelper, which creates tables, validates the schema after migration and
 * runs open hooks. It hands that helper to the configured SQLite open-helper factory. Room creates
 * the database's DAO lazily through placeDao. createInvalidationTracker watches only the `place`
 * table.
 */
package th.co.telvorix.covid19.db.placeDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.place.db.PlaceDao;
import app.place.db.PlaceDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public final class PlaceDatabase_Impl extends PlaceDatabase {
  /**
   * Volatile so the unlocked null check in placeDao sees a DAO that another thread has fully
   * built.
   */
  public volatile PlaceDao _placeDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version. The two strings after the delegate are
    // the identity hashes Room compares with the one stored in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `place` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT, `province` TEXT, `detectedLat` REAL NOT NULL, `detectedLng` REAL NOT NULL, `detectedAccuracy` REAL NOT NULL, `selectedLat` REAL NOT NULL, `selectedLng` REAL NOT NULL, `selectedAccuracy` REAL NOT NULL, `provinceId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds this schema's identity hash. INSERT OR REPLACE keeps it to one row when
        // tables are recreated.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"188c54cbc6c3f1a808cac9a35b8dc66c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only `place`. room_master_table is left for createAllTables to overwrite.
        _db.execSQL("DROP TABLE IF EXISTS `place`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Each registered callback is only checked for null. A null entry throws
        // NullPointerException.
        if (PlaceDatabase_Impl.this.mCallbacks != null) {
          int _size = PlaceDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(PlaceDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker is initialised, which works on this same opened database.
        PlaceDatabase_Impl.this.mDatabase = _db;
        PlaceDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (PlaceDatabase_Impl.this.mCallbacks != null) {
          int _size = PlaceDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(PlaceDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Expected schema. Each Column takes a name, a type, a not-null flag and a primary-key
        // position, where 0 means not part of the key. Only `id` is key position 1.
        final HashMap<String, TableInfo.Column> _columnsPlace = new HashMap<String, TableInfo.Column>(10);
        _columnsPlace.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPlace.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsPlace.put("province", new TableInfo.Column("province", "TEXT", false, 0));
        _columnsPlace.put("detectedLat", new TableInfo.Column("detectedLat", "REAL", true, 0));
        _columnsPlace.put("detectedLng", new TableInfo.Column("detectedLng", "REAL", true, 0));
        _columnsPlace.put("detectedAccuracy", new TableInfo.Column("detectedAccuracy", "REAL", true, 0));
        _columnsPlace.put("selectedLat", new TableInfo.Column("selectedLat", "REAL", true, 0));
        _columnsPlace.put("selectedLng", new TableInfo.Column("selectedLng", "REAL", true, 0));
        _columnsPlace.put("selectedAccuracy", new TableInfo.Column("selectedAccuracy", "REAL", true, 0));
        _columnsPlace.put("provinceId", new TableInfo.Column("provinceId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlace = new TableInfo("place", _columnsPlace, _foreignKeysPlace, _indicesPlace);
        // Reads the live `place` schema so it can be compared with the expected one. Any column
        // difference fails the open with both schemas in the message.
        final TableInfo _existingPlace = TableInfo.read(_db, "place");
        if (! _infoPlace.equals(_existingPlace)) {
          throw new IllegalStateException("Migration didn't properly handle place(th.co.telvorix.covid19.db.placeDatabase.PlaceEntity).\n"
                  + " Expected:\n" + _infoPlace + "\n"
                  + " Found:\n" + _existingPlace);
        }
      }
    }, "188c54cbc6c3f1a808cac9a35b8dc66c", "75a04ef3ef9a4a16f0c4c5ee367e214b");
    // build() rejects a configuration without a context
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The returned helper runs the delegate's create, open and validate steps when it first opens
    // the database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Room reports changes only for the `place` table.
    return new InvalidationTracker(this, "place");
  }

  @Override
  public PlaceDao placeDao() {
    // Double-checked locking. The common path takes no lock, and at most one PlaceDaoImpl is
    // created per database.
    if (_placeDao != null) {
      return _placeDao;
    } else {
      synchronized(this) {
        if(_placeDao == null) {
          _placeDao = new PlaceDaoImpl(this);
        }
        return _placeDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Clearing all tables is not supported by this database.
    throw new UnsupportedOperationException();
  }
}
