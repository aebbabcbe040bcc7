/*
 * Implements the same DAO for DDatabase. save writes the entity through an INSERT OR REPLACE
 * statement inside a transaction, and get reads back the first row matching the owner class and
 * id. The two halves must agree on the time column: bind writes getMillis() and get rebuilds a
 * DateTime from that long, while a null time is SQL NULL both ways. Both calls first check that no
 * suspending transaction is open.
 */
package networkresource;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import resourcestate.NetworkResourceStateEntity;

/**
 * Room DAO for network resource states of DDatabase. The last update is stored as epoch millis.
 */
public final class NetworkResourceStateDao_DDatabase_Impl implements NetworkResourceStateDao {

    private final RoomDatabase database;
    /**
     * Built once in the constructor; each insert binds owner class, owner id and time in the
     * column order of the query.
     */
    private final EntityInsertionAdapter<NetworkResourceStateEntity> insertionAdapter;

    public NetworkResourceStateDao_DDatabase_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NetworkResourceStateEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `RoomNetworkResource` (`ownerClassName`,`ownerId`,`lastSuccessfulUpdate`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NetworkResourceStateEntity value) {
                // Owner class and owner id go in as text; these are the two columns get filters
                // on.
                stmt.bindString(1, value.getResourceClass());
                stmt.bindString(2, value.getResourceId());
                if (value.getLastUpdated() == null) {
                    stmt.bindNull(3);
                } else {
                    // getMillis keeps only the instant and drops the zone; get rebuilds the
                    // DateTime in the default zone, so the moment survives but not its original
                    // offset.
                    stmt.bindLong(3, value.getLastUpdated().getMillis());
                }
            }
        };
    }

    /**
     * Lists no type converters, because bind and get convert the DateTime column by hand.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public NetworkResourceStateEntity get(String resourceClass, String resourceId) {
        final String _sql = "SELECT * FROM RoomNetworkResource WHERE ownerClassName = ? AND ownerId = ?";
        // Acquires a pooled query with two arguments; the finally block releases it after the
        // cursor closes.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, resourceClass);
        _statement.bindString(2, resourceId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            int _cursorIndexOfOwnerClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerClassName");
            int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
            int _cursorIndexOfLastSuccessfulUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSuccessfulUpdate");
            // No matching row gives null; if several rows match, only the first is read.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            DateTime _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastSuccessfulUpdate)) {
                _tmpLastUpdated = null;
            } else {
                // new DateTime(long) takes the stored millis as an instant in the default zone,
                // mirroring getMillis in bind.
                _tmpLastUpdated = new DateTime(_cursor.getLong(_cursorIndexOfLastSuccessfulUpdate));
            }
            return new NetworkResourceStateEntity(_cursor.getString(_cursorIndexOfOwnerClassName), _cursor.getString(_cursorIndexOfOwnerId), _tmpLastUpdated);
        } finally {
            // The cursor and the pooled statement are freed even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void save(NetworkResourceStateEntity entity) {
        this.database.assertNotSuspendingTransaction();
        // setTransactionSuccessful runs only after the insert returns, so endTransaction rolls
        // back an insert that threw and nothing is stored.
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
