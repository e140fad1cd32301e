/*
 * Room-style data access for the place table. Inserts go through an EntityInsertionAdapter, and
 * updates and deletes use shared prepared statements that are acquired and released on each call.
 * Reads map every row of a cursor into a Place. Each write runs in its own transaction:
 * setTransactionSuccessful is reached only when the statement did not throw, so endTransaction
 * commits the work, and on an exception it rolls back while the exception propagates. The insert
 * binds id first, at 1, while the update binds it last, at 10.
 */
package app.place.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class PlaceDaoImpl implements PlaceDao {
  /**
   * The database that every statement and transaction in this class runs against.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfPlace;

  /**
   * SharedSQLiteStatement.acquire returns the cached compiled statement when it is free, or a new
   * one when it is in use. release must follow every acquire.
   */
  public final SharedSQLiteStatement __updateAdapterOfPlace;

  public final SharedSQLiteStatement __deletionAdapterOfPlace;

  public PlaceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlace = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting id fail the statement with an exception. nullif(?, 0) turns
        // an id of 0 into NULL and passes any other id through, so 0 means the caller chose no
        // key.
        return "INSERT OR ABORT INTO `place`(`id`,`address`,`province`,`detectedLat`,`detectedLng`,`detectedAccuracy`,`selectedLat`,`selectedLng`,`selectedAccuracy`,`provinceId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object obj) {
        // Bind positions follow the column list: 1 id, 2 address, 3 province, 4 to 9 the detected
        // and selected coordinates and accuracies, 10 provinceId.
        Place value = (Place) obj;
        statement.bindLong(1, value.id);
        if (value.getAddress() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAddress());
        }
        if (value.getProvince() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getProvince());
        }
        statement.bindDouble(4, value.getDetectedLat());
        statement.bindDouble(5, value.getDetectedLng());
        statement.bindDouble(6, value.getDetectedAccuracy());
        statement.bindDouble(7, value.getSelectedLat());
        statement.bindDouble(8, value.getSelectedLng());
        statement.bindDouble(9, value.getSelectedAccuracy());
        if (value.getProvinceId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getProvinceId());
        }
      }
    };
    this.__updateAdapterOfPlace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 9 are the columns in this order and 10 is the WHERE id, so updatePlace
        // must bind in exactly this order. An id that matches no row updates nothing and raises no
        // error.
        return "UPDATE place SET address=? , province=? , detectedLat=? , detectedLng=? , detectedAccuracy=? , selectedLat=? , selectedLng=? , selectedAccuracy=?, provinceId=? WHERE id=?";
      }
    };
    this.__deletionAdapterOfPlace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM place WHERE id=?";
      }
    };
  }

  @Override
  public List<Place> getAllPlaces() {
    final String _sql = "SELECT * FROM place";
    // Zero bind arguments; the pooled query object is returned in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // A missing column throws IllegalArgumentException here, before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
      final int _cursorIndexOfDetectedLat = _cursor.getColumnIndexOrThrow("detectedLat");
      final int _cursorIndexOfDetectedLng = _cursor.getColumnIndexOrThrow("detectedLng");
      final int _cursorIndexOfDetectedAccuracy = _cursor.getColumnIndexOrThrow("detectedAccuracy");
      final int _cursorIndexOfSelectedLat = _cursor.getColumnIndexOrThrow("selectedLat");
      final int _cursorIndexOfSelectedLng = _cursor.getColumnIndexOrThrow("selectedLng");
      final int _cursorIndexOfSelectedAccuracy = _cursor.getColumnIndexOrThrow("selectedAccuracy");
      final int _cursorIndexOfProvinceId = _cursor.getColumnIndexOrThrow("provinceId");
      // getCount only presizes the list; an empty table yields an empty list, never null.
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        _item = new Place();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAddress;
        // NULL text columns come back as null and replace the "" defaults of Place.
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpProvince;
        _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
        _item.setProvince(_tmpProvince);
        final double _tmpDetectedLat;
        _tmpDetectedLat = _cursor.getDouble(_cursorIndexOfDetectedLat);
        _item.setDetectedLat(_tmpDetectedLat);
        final double _tmpDetectedLng;
        _tmpDetectedLng = _cursor.getDouble(_cursorIndexOfDetectedLng);
        _item.setDetectedLng(_tmpDetectedLng);
        final float _tmpDetectedAccuracy;
        _tmpDetectedAccuracy = _cursor.getFloat(_cursorIndexOfDetectedAccuracy);
        _item.setDetectedAccuracy(_tmpDetectedAccuracy);
        final double _tmpSelectedLat;
        _tmpSelectedLat = _cursor.getDouble(_cursorIndexOfSelectedLat);
        _item.setSelectedLat(_tmpSelectedLat);
        final double _tmpSelectedLng;
        _tmpSelectedLng = _cursor.getDouble(_cursorIndexOfSelectedLng);
        _item.setSelectedLng(_tmpSelectedLng);
        final float _tmpSelectedAccuracy;
        _tmpSelectedAccuracy = _cursor.getFloat(_cursorIndexOfSelectedAccuracy);
        _item.setSelectedAccuracy(_tmpSelectedAccuracy);
        final String _tmpProvinceId;
        _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
        _item.setProvinceId(_tmpProvinceId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertPlace(Place place) {
    __db.beginTransaction();
    try {
      // The insert result is not returned, so callers cannot learn an id assigned for a place
      // inserted with id 0.
      __insertionAdapterOfPlace.insert(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePlace(Place place) {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so it is not reused while still in use.
    final SupportSQLiteStatement _stmt = __updateAdapterOfPlace.acquire();
    __db.beginTransaction();
    try {
      bindText(_stmt, 1, place.getAddress());
      bindText(_stmt, 2, place.getProvince());
      _stmt.bindDouble(3, place.getDetectedLat());
      _stmt.bindDouble(4, place.getDetectedLng());
      _stmt.bindDouble(5, place.getDetectedAccuracy());
      _stmt.bindDouble(6, place.getSelectedLat());
      _stmt.bindDouble(7, place.getSelectedLng());
      _stmt.bindDouble(8, place.getSelectedAccuracy());
      bindText(_stmt, 9, place.getProvinceId());
      // The id goes last to match WHERE id=?; putting it first, as the insert does, would shift
      // every column by one.
      _stmt.bindLong(10, place.id);
      // The affected-row count is not checked.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfPlace.release(_stmt);
    }
  }

  @Override
  public void deletePlace(int id) {
    final SupportSQLiteStatement _stmt = __deletionAdapterOfPlace.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, id);
      // Deleting an id that is not present affects no rows and is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deletionAdapterOfPlace.release(_stmt);
    }
  }

  /**
   * Writes null as SQL NULL, because bindString does not accept null.
   */
  private static void bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }
}
