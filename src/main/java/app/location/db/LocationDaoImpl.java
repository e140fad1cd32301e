/*
 * Prepares an insert into the SQLite table location, using one insertion adapter that the
 * constructor builds against the given database. The adapter binds values from a LocationEntity to
 * the numbered parameters of the statement returned by createQuery. These values are its code,
 * coordinates, accuracy and two flags.
 */
package app.location.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Objects;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDaoImpl implements LocationDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfLocationEntity;
    public LocationDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocationEntity = new EntityInsertionAdapter(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Object entity) {
                LocationEntity value = (LocationEntity) entity;
                // A null entity fails here with a NullPointerException before any parameter is
                // bound.
                Objects.requireNonNull(value);
                // 0 lets nullif(?, 0) hand out a new locationCode
                stmt.bindLong(1, 0);
                if (value.locationCode == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.locationCode);
                }
                stmt.bindDouble(3, value.lat);
                stmt.bindDouble(4, value.lng);
                stmt.bindDouble(5, value.accuracy);
                final int _tmp;
                // SQLite has no boolean type, so isMock and isDone are stored as 1 for true and 0
                // for false.
                _tmp = value.isMock ? 1 : 0;
                stmt.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isDone ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `location`(`locationCode`,`timeStamp`,`lat`,`lng`,`accuracy`,`isMock`,`isDone`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
    }
}
