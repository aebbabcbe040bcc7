/*
 * Implements OrderDao over a RoomDatabase. Writes go through one insert adapter and two shared
 * delete statements, and reads go through a private query helper that maps every cursor row to an
 * OrderEntity. Each write runs in its own transaction, which is marked successful only after its
 * statement returns. Writes and reads must use matching formats: the type is read back with
 * valueOf, the time is written with toString and read back with parse, and the order blob passes
 * through Serializer in both directions.
 */
package order;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import ru.mibetec.base.utils.Serializer;
import ru.mibetec.model.order.local.Order;

import storage.OrderDao;
import storage.OrderEntity;

/**
 * Room DAO for the OrderRecord table; the type is stored by name, the save time as ISO-8601 text and
 * the order as its Java serialization.
 */
public final class OrderDaoImpl implements OrderDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; binds id, type name, time text and serialized order in the
   * column order of the query.
   */
  private final EntityInsertionAdapter<OrderEntity> __insertionAdapterOfOrderEntity;

  /**
   * Each SharedSQLiteStatement reuses one compiled statement, so every acquire must be paired with
   * a release in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public OrderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderEntity = new EntityInsertionAdapter<OrderEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `OrderRecord` (`orderId`,`orderType`,`lastUpdate`,`order`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderEntity value) {
        stmt.bindString(1, value.getId());
        // Stored by enum name, so a row whose name no longer matches a Type constant makes valueOf
        // in query throw.
        stmt.bindString(2, value.getType().name());
        stmt.bindString(3, value.getUpdatedAt().toString());
        // This blob is only read back through Serializer.deserialize in query, which casts the
        // result to Order.
        stmt.bindBlob(4, Serializer.INSTANCE.serialize(value.getOrder()));
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM OrderRecord";
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM OrderRecord WHERE lastUpdate < ?";
      }
    };
  }

  @Override
  public void insert(final List<OrderEntity> orders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in within one transaction, so a failing row rolls back every row of
      // the call; an empty list commits nothing.
      __insertionAdapterOfOrderEntity.insert(orders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<OrderEntity> orders) {
    // Adds no behavior beyond insert; a row that conflicts with a stored one replaces it.
    insert(orders);
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement goes back to its shared slot whether the
      // delete succeeded or threw.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void deleteOlderThan(final DateTime date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    // The cutoff is bound in the same toString form that the insert binds, so it is compared with
    // lastUpdate as text.
    _stmt.bindString(1, date.toString());
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  @Override
  public OrderEntity findById(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OrderRecord WHERE orderId = ?", 1);
    _statement.bindString(1, id);
    final List<OrderEntity> _result = query(_statement);
    // Returns the first mapped row for the id, or null when none matches.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<OrderEntity> loadByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM OrderRecord WHERE orderId IN (");
    // Adds one placeholder per id; for example three ids give IN (?,?,?), and the query is
    // acquired with three arguments, so the loop binds indexes 1 to 3.
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.size());
    int _argIndex = 1;
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    return query(_statement);
  }

  private List<OrderEntity> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      // Sized from the cursor's row count; rows are added in the order the cursor returns them.
      final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // An unknown type name or time text that does not parse throws here, ending the whole
        // read.
        _result.add(new OrderEntity(
            _cursor.getString(_cursorIndexOfId),
            Order.Type.valueOf(_cursor.getString(_cursorIndexOfType)),
            DateTime.parse(_cursor.getString(_cursorIndexOfUpdatedAt)),
            (Order) Serializer.INSTANCE.deserialize(_cursor.getBlob(_cursorIndexOfOrder))));
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are freed even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists no type converters, because type, time and order are converted by hand in bind and
   * query.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
