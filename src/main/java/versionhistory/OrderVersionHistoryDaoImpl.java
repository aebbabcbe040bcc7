/*
 * Implements the version-history DAO on a RoomDatabase. The constructor prepares one insertion
 * adapter and three reusable delete statements. Insert and each delete run inside their own
 * transaction, and the deletes share one helper that binds at most one string argument. Reading
 * maps each cursor row back into an OrderVersion by parsing the stored date text and deserializing
 * the order blob.
 */
package versionhistory;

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

import ru.mibetec.base.utils.Serializer;
import ru.mibetec.model.order.local.Order;

/**
 * Room DAO for the OrderVersionHistoryRecord table; the record date is ISO-8601 text and the order
 * is stored as its Java serialization.
 */
public final class OrderVersionHistoryDaoImpl implements OrderVersionHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrderVersion> __insertionAdapterOfOrderVersion;

  /**
   * Reusable statements: acquire hands one out and release returns it, so each use must end with a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByOrderId;

  public OrderVersionHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderVersion = new EntityInsertionAdapter<OrderVersion>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `OrderVersionHistoryRecord` (`orderId`,`orderVersion`,`recordDate`,`order`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderVersion value) {
        stmt.bindString(1, value.getOrderId());
        stmt.bindLong(2, value.getOrderVersion());
        // deleteOlderThan binds its date in the same toString form, and SQLite compares the two as
        // text.
        stmt.bindString(3, value.getDate().toString());
        // The order goes in as a blob from Serializer, and getAllVersions reverses it with
        // Serializer.deserialize.
        stmt.bindBlob(4, Serializer.INSTANCE.serialize(value.getOrder()));
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM OrderVersionHistoryRecord";
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM OrderVersionHistoryRecord WHERE recordDate < ?";
      }
    };
    this.__preparedStmtOfDeleteByOrderId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM OrderVersionHistoryRecord WHERE orderId = ?";
      }
    };
  }

  @Override
  public void insert(final OrderVersion version) {
    // Throws when called from within a suspending transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderVersion.insert(version);
      // Without marking success, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // A null argument leaves the statement with nothing bound, which fits this delete because it
    // has no placeholder.
    execute(__preparedStmtOfDeleteAll, null);
  }

  @Override
  public void deleteOlderThan(final DateTime date) {
    execute(__preparedStmtOfDeleteOlderThan, date.toString());
  }

  @Override
  public void deleteByOrderId(final String orderId) {
    execute(__preparedStmtOfDeleteByOrderId, orderId);
  }

  /**
   * Shared path for the three deletes. It binds the argument to the first placeholder when the
   * argument is non-null and runs the statement in a transaction. In finally it always hands the
   * statement back so it can be acquired again.
   */
  private void execute(SharedSQLiteStatement statement, String argument) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    if (argument != null) {
      _stmt.bindString(1, argument);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is returned even when the delete throws.
      statement.release(_stmt);
    }
  }

  @Override
  public List<OrderVersion> getAllVersions() {
    // Zero arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OrderVersionHistoryRecord", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, and a missing column throws instead of reading
      // the wrong one.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfOrderVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "orderVersion");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recordDate");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      // The list is sized by the row count, so an empty table returns an empty list, not null.
      final List<OrderVersion> _result = new ArrayList<OrderVersion>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A date text that DateTime.parse cannot read, or a blob that does not deserialize to an
        // Order, throws and aborts the whole read.
        _result.add(new OrderVersion(
            _cursor.getString(_cursorIndexOfOrderId),
            _cursor.getInt(_cursorIndexOfOrderVersion),
            DateTime.parse(_cursor.getString(_cursorIndexOfDate)),
            (Order) Serializer.INSTANCE.deserialize(_cursor.getBlob(_cursorIndexOfOrder))));
      }
      return _result;
    } finally {
      // Cursor and query are freed even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because the date and order are converted inline above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
