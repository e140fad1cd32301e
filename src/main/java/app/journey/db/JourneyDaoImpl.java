/*
 * Writes and reads rows of the SQLite table journey through Room's support API. The constructor
 * builds two statement adapters for the given database: one inserts a JourneyEntity and one
 * deletes a row by journeyCode. findJourneysByDate runs a query and copies each cursor row into a
 * new JourneyEntity, field by field. It closes the cursor and releases the pooled statement in a
 * finally block, so both are freed even when mapping throws.
 */
package app.journey.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JourneyDaoImpl implements JourneyDao {
    // This is the database that every adapter and query in this class runs against, and it is set
    // once in the constructor.
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfJourneyEntity;

    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfJourneyEntity;

    public JourneyDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfJourneyEntity = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL in place of a journeyCode of 0. OR ABORT makes a
                // constraint conflict undo this statement and raise an error.
                return "INSERT OR ABORT INTO `journey`(`journeyCode`,`timeStamp`,`lat`,`lng`,`accuracy`,`address`,`date`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object entity) {
                // The adapter is raw, so the entity arrives as Object and must be cast, and
                // passing anything other than a JourneyEntity throws ClassCastException.
                JourneyEntity value = (JourneyEntity) entity;
                stmt.bindLong(1, value.journeyCode);
                stmt.bindLong(2, value.timeStamp);
                stmt.bindDouble(3, value.lat);
                stmt.bindDouble(4, value.lng);
                stmt.bindDouble(5, value.accuracy);
                // Bind indexes follow the column order in createQuery. Null strings must be bound
                // with bindNull, because bindString rejects null.
                if (value.address == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.address);
                }
                if (value.date == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.date);
                }
                if (value.time == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.time);
                }
            }
        };
        this.__deletionAdapterOfJourneyEntity = new EntityDeletionOrUpdateAdapter<JourneyEntity>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched only by journeyCode, and all other fields of the entity passed
                // in are ignored.
                return "DELETE FROM `journey` WHERE `journeyCode` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, JourneyEntity value) {
                stmt.bindLong(1, value.journeyCode);
            }
        };
    }

    public List<JourneyEntity> findJourneysByDate(String date) {
        // Newest rows come first because of ORDER BY timeStamp DESC.
        final String _sql = "SELECT * FROM journey WHERE date = ? ORDER BY timeStamp DESC";
        // acquire takes a pooled statement sized for one argument, and release in the finally
        // block hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null date is bound as NULL, and because date = NULL is never true in SQL, the result
        // is then an empty list.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up by name once, before the loop, and
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from
            // the result.
            final int _cursorIndexOfJourneyCode = _cursor.getColumnIndexOrThrow("journeyCode");
            final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
            final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
            final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
            final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final List<JourneyEntity> _result = new ArrayList<JourneyEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final JourneyEntity _item;
                _item = new JourneyEntity();
                final int _tmpJourneyCode;
                _tmpJourneyCode = _cursor.getInt(_cursorIndexOfJourneyCode);
                _item.journeyCode = _tmpJourneyCode;
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                _item.timeStamp = _tmpTimeStamp;
                final double _tmpLat;
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                _item.lat = _tmpLat;
                final double _tmpLng;
                _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
                _item.lng = _tmpLng;
                final float _tmpAccuracy;
                _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
                _item.accuracy = _tmpAccuracy;
                final String _tmpAddress;
                // getString returns null for a NULL column, so address, date and time can come
                // back null.
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                _item.address = _tmpAddress;
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.date = _tmpDate;
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                _item.time = _tmpTime;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
