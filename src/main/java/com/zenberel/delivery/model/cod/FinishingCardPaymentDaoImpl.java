/*
 * Keeps pending payments in SQLite so they can be listed, looked up by order and address, added,
 * and removed by payment id. insert writes through an INSERT OR REPLACE adapter and remove through
 * a shared DELETE statement, each in its own transaction. getAll and find both go through the
 * private query helper, which turns each row back into a PendingCodPayment and releases the cursor
 * and the query whatever happens. A row whose data column is not valid JSON makes the whole read
 * fail with IllegalStateException.
 */
package com.zenberel.delivery.model.cod;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the FinishingCardPayment table; data is stored as JSON text and the timestamp as
 * an ISO date string.
 */
public final class FinishingCardPaymentDaoImpl implements FinishingCardPaymentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PendingCodPayment> __insertionAdapterOfPendingCodPayment;

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  public FinishingCardPaymentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPendingCodPayment = new EntityInsertionAdapter<PendingCodPayment>(__db) {
      @Override
      public String createQuery() {
        // A payment that clashes with a stored row on a unique or primary key overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `FinishingCardPayment` (`codPaymentId`,`orderId`,`addressId`,`data`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingCodPayment value) {
        stmt.bindLong(1, value.getCodPaymentId());
        stmt.bindString(2, value.getOrderId());
        stmt.bindString(3, value.getAddressId());
        // JSONObject.toString gives the JSON text that query parses back with new JSONObject.
        stmt.bindString(4, value.getData().toString());
        // DateTime.toString writes ISO 8601 text with its offset, which DateTime.parse in query
        // reads back as the same instant.
        stmt.bindString(5, value.getTimestamp().toString());
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM FinishingCardPayment WHERE codPaymentId = ?";
      }
    };
  }

  @Override
  public void insert(final PendingCodPayment payment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPendingCodPayment.insert(payment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final int codPaymentId) {
    // Guards against being called inside a coroutine-based Room transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    // The id is bound before the transaction starts; removing an id that is not stored deletes
    // nothing and still commits.
    _stmt.bindLong(1, codPaymentId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement for reuse even when the delete throws.
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  @Override
  public List<PendingCodPayment> getAll() {
    // Every stored payment, in no declared order, since the query has no ORDER BY.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM FinishingCardPayment", 0));
  }

  @Override
  public PendingCodPayment find(final String orderId, final String addressId) {
    // LIMIT 1 caps the result at one row; if several rows share this order and address, whichever
    // row SQLite returns first is the one found.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FinishingCardPayment WHERE orderId = ? AND addressId = ? LIMIT 1", 2);
    _statement.bindString(1, orderId);
    _statement.bindString(2, addressId);
    final List<PendingCodPayment> _result = query(_statement);
    // An empty result becomes null, which is how find reports that nothing matches.
    return _result.isEmpty() ? null : _result.get(0);
  }

  /**
   * Shared reader for getAll and find. It takes ownership of the statement and releases it in
   * finally, so callers must not use or release it afterwards.
   */
  private List<PendingCodPayment> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCodPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "codPaymentId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Sized from the row count, so the list never has to grow while rows are read.
      final List<PendingCodPayment> _result = new ArrayList<PendingCodPayment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JSONObject _tmpData;
        // JSONException is checked, so it is wrapped in the unchecked IllegalStateException to
        // leave a method that declares none; the finally still closes the cursor.
        try {
          _tmpData = new JSONObject(_cursor.getString(_cursorIndexOfData));
        } catch (JSONException e) {
          throw new IllegalStateException(e);
        }
        // Arguments are positional and must follow the PendingCodPayment constructor order,
        // mirroring the columns bound in insert.
        _result.add(new PendingCodPayment(
            _cursor.getInt(_cursorIndexOfCodPaymentId),
            _cursor.getString(_cursorIndexOfOrderId),
            _cursor.getString(_cursorIndexOfAddressId),
            _tmpData,
            DateTime.parse(_cursor.getString(_cursorIndexOfTimestamp))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converter classes are required here; the JSON and date conversions are done inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
