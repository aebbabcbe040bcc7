/*
 * Persists paid-waiting interruptions, each an order id, an address id and a Joda DateTime
 * timestamp, in a local SQLite table through Room. Timestamps pass through a DateTimeConverter as
 * strings in both directions, and null strings are stored as SQL NULL. insert upserts a batch and
 * clear empties the table, each in its own transaction. update runs replaceAll inside one
 * transaction, and getInterruptions reads every row without opening one.
 */
package com.zenberel.delivery.model.order.waiting;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import converters.DateTimeConverter;

public final class PaidWaitingInterruptionDaoImpl implements PaidWaitingInterruptionDao {

    private final RoomDatabase database;
    private final EntityInsertionAdapter<PaidWaitingInterruption> insertionAdapter;
    private final SharedSQLiteStatement deleteAdapter;
    /**
     * Converts timestamps to and from their stored string form. The insert adapter reaches it
     * through the enclosing instance.
     */
    private final DateTimeConverter converter = new DateTimeConverter();

    public PaidWaitingInterruptionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PaidWaitingInterruption>(database) {
            @Override
            public String createQuery() {
                // Three placeholders are bound in order: order id, address id, then the converted
                // timestamp. A row that conflicts on a key is replaced.
                return "INSERT OR REPLACE INTO `PaidWaitingInterruption` (`orderId`,`addressId`,`timestamp`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PaidWaitingInterruption value) {
                if (value.getOrderId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getOrderId());
                }

                if (value.getAddressId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAddressId());
                }

                // The timestamp is converted first, and the converted result, not the DateTime
                // itself, decides whether NULL is bound.
                String _tmp = PaidWaitingInterruptionDaoImpl.this.converter.toDatabaseValue(value.getTimestamp());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }

            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from PaidWaitingInterruption";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<PaidWaitingInterruption> getInterruptions() {
        final String _sql = "SELECT * from PaidWaitingInterruption";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            // Columns are found by name, and the lookup throws if any of the three is missing.
            int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // The list is sized by the cursor's row count, so an empty table gives an empty list.
            List<PaidWaitingInterruption> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                String _item_orderId;
                if (_cursor.isNull(_cursorIndexOfOrderId)) {
                    _item_orderId = null;
                } else {
                    _item_orderId = _cursor.getString(_cursorIndexOfOrderId);
                }

                String _item_addressId;
                if (_cursor.isNull(_cursorIndexOfAddressId)) {
                    _item_addressId = null;
                } else {
                    _item_addressId = _cursor.getString(_cursorIndexOfAddressId);
                }

                // A NULL timestamp column reaches the converter as null; what comes back in that
                // case is up to DateTimeConverter.
                String _tmp;
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfTimestamp);
                }

                DateTime _tmpTimestamp = this.converter.fromDatabaseValue(_tmp);
                // Fields are restored in constructor order: order id, address id, timestamp.
                _result.add(new PaidWaitingInterruption(_item_orderId, _item_addressId, _tmpTimestamp));
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(List<PaidWaitingInterruption> interruptions) {
        // Whatever database work replaceAll does commits as one unit. If it throws,
        // setTransactionSuccessful is skipped and endTransaction rolls it all back.
        this.database.beginTransaction();

        try {
            replaceAll(interruptions);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void insert(List<PaidWaitingInterruption> interruptions) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // A failure on any row aborts the whole batch, and an empty list commits nothing.
            this.insertionAdapter.insert(interruptions);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released after it, in finally, so
        // it is returned even if the delete throws.
        SupportSQLiteStatement stmt = this.deleteAdapter.acquire();
        this.database.beginTransaction();

        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(stmt);
        }

    }
}
