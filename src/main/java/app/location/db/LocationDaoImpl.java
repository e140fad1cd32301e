package app.location.db;

import e.t.e_2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDaoImpl implements LocationDao {
    public final e_2 __db;

    public final e.t.c_2 __insertionAdapterOfLocationEntity;
    public LocationDaoImpl(final e_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocationEntity = new e.t.c_2(__db) {
            @Override
            public void e(e.v.a.f.e_2 stmt, Object entity) {
                LocationEntity value = (LocationEntity) entity;
                // A null entity fails here with NullPointerException before anything is bound.
                Objects.requireNonNull(value);
                // 0 lets nullif(?, 0) hand out a new locationCode
                stmt.a.bindLong(1, 0);
                if (value.locationCode == null) {
                    stmt.a.bindNull(2);
                } else {
                    stmt.a.bindString(2, value.locationCode);
                }
                stmt.a.bindDouble(3, value.lat);
                stmt.a.bindDouble(4, value.lng);
                stmt.a.bindDouble(5, value.accuracy);
                final int _tmp;
                // SQLite has no boolean type, so isMock and isDone are stored as 1 or 0.
                _tmp = value.isMock ? 1 : 0;
                stmt.a.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isDone ? 1 : 0;
                stmt.a.bindLong(7, _tmp_1);
            }

            @Override
            public String c() {
                // OR ABORT makes a constraint conflict fail the insert instead of replacing an
                // existing row.
                return "INSERT OR ABORT INTO `location`(`locationCode`,`timeStamp`,`lat`,`lng`,`accuracy`,`isMock`,`isDone`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
    }
}
