/*
 * Stores, reads and clears the info row for the available items list. insert and clear each run in
 * their own transaction. getInfo maps at most one row back to AvailableItemsInfo with the same
 * hidden-reason converter the writer uses, so a reason is read in the form it was written. The id
 * column is read with getInt to match the entity's Int key.
 */
package orderlist;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters.OrdersHiddenReasonConverter;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the AvailableItemListInfo table; the hidden reason is stored by name and the debt as
 * its decimal string.
 */
public final class AvailableItemListInfoDaoImpl implements AvailableItemListInfoDao {
  private final RoomDatabase __db;

  /**
   * Compiled once and reused; INSERT OR REPLACE makes a second insert with the same key overwrite
   * the stored row instead of adding one.
   */
  private final EntityInsertionAdapter<AvailableItemsInfo> __insertionAdapterOfAvailableItemsInfo;

  private final OrdersHiddenReasonConverter __ordersHiddenReasonConverter = new OrdersHiddenReasonConverter();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AvailableItemListInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAvailableItemsInfo = new EntityInsertionAdapter<AvailableItemsInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AvailableItemListInfo` (`id`,`hiddenReason`,`debt`,`refreshId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AvailableItemsInfo value) {
        stmt.bindLong(1, value.getId());
        // A null from the converter is stored as NULL; on read, NULL is handed back to
        // reasonFromString as null, so the converter decides both directions.
        final String _tmp = __ordersHiddenReasonConverter.reasonToString(value.getHiddenReason());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getDebt() == null) {
          stmt.bindNull(3);
        } else {
          // toPlainString avoids exponent form, for example 1E+2 is stored as "100", so new
          // BigDecimal in getInfo reads back the same numeric value.
          stmt.bindString(3, value.getDebt().toPlainString());
        }
        if (value.getRefreshId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRefreshId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM AvailableItemListInfo";
      }
    };
  }

  @Override
  public void insert(final AvailableItemsInfo info) {
    // Room throws if this blocking call runs inside a suspending transaction; the insert then
    // commits only if it finishes.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAvailableItemsInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Borrowed before the transaction and released after endTransaction in finally, so the
    // statement returns to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row, so getInfo returns null until the next insert.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public AvailableItemsInfo getInfo() {
    // LIMIT 1 without ORDER BY: if more than one row exists, whichever SQLite reads first is
    // returned; an empty table makes moveToFirst false and the result null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AvailableItemListInfo LIMIT 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHiddenReason = CursorUtil.getColumnIndexOrThrow(_cursor, "hiddenReason");
      final int _cursorIndexOfDebt = CursorUtil.getColumnIndexOrThrow(_cursor, "debt");
      final int _cursorIndexOfRefreshId = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshId");
      final AvailableItemsInfo _result;
      if (_cursor.moveToFirst()) {
        _result = new AvailableItemsInfo(
            _cursor.getInt(_cursorIndexOfId),
            __ordersHiddenReasonConverter.reasonFromString(_cursor.isNull(_cursorIndexOfHiddenReason) ? null : _cursor.getString(_cursorIndexOfHiddenReason)),
            _cursor.isNull(_cursorIndexOfDebt) ? null : new BigDecimal(_cursor.getString(_cursorIndexOfDebt)),
            _cursor.isNull(_cursorIndexOfRefreshId) ? null : _cursor.getString(_cursorIndexOfRefreshId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and statement are freed in finally even when the debt text fails to parse.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty: the one converter used here is created in this class's own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
