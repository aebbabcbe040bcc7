/*
 * Writes, reads and prunes archived list items in the ArchiveItemRecord table. insert and
 * deleteOlderThan each run in their own transaction. getAll maps every row back to a HiddenItem,
 * parsing the type with valueOf and the time with DateTime.parse, so the reader depends on the
 * forms the writer produces.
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

import hidden.HiddenItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import ru.mibetec.model.shared.order_list.OrderListItemType;

/**
 * Room DAO for the ArchiveItemRecord table; the item type is stored by name and the archive time as
 * ISO-8601 text, so the age cut-off compares the same text form.
 */
public final class ArchiveItemsDaoImpl implements ArchiveItemsDao {
  private final RoomDatabase __db;

  /**
   * Reused for every insert; a row clashing on the table's key is replaced rather than failing the
   * insert.
   */
  private final EntityInsertionAdapter<HiddenItem> __insertionAdapterOfHiddenItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public ArchiveItemsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHiddenItem = new EntityInsertionAdapter<HiddenItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ArchiveItemRecord` (`id`,`type`,`addedToArchive`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HiddenItem value) {
        stmt.bindLong(1, value.getUniqueId());
        // valueOf in getAll must find this name again, so renaming or removing a constant makes
        // getAll throw IllegalArgumentException on older rows.
        stmt.bindString(2, value.getOrderListType().name());
        stmt.bindString(3, value.getHiddenAt().toString());
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ArchiveItemRecord WHERE addedToArchive < ?";
      }
    };
  }

  @Override
  public void insert(final List<HiddenItem> items) {
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction and rolled back together if any row fails.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHiddenItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOlderThan(final DateTime threshold) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    // Since both sides are text, < compares strings character by character; that order matches
    // time order only while the threshold and the stored values share the same format and zone
    // offset.
    _stmt.bindString(1, threshold.toString());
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
  public List<HiddenItem> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ArchiveItemRecord", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderListType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHiddenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedToArchive");
      // An empty table gives an empty list; column indexes are resolved once before the loop.
      final List<HiddenItem> _result = new ArrayList<HiddenItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new HiddenItem(
            _cursor.getLong(_cursorIndexOfUniqueId),
            OrderListItemType.valueOf(_cursor.getString(_cursorIndexOfOrderListType)),
            DateTime.parse(_cursor.getString(_cursorIndexOfHiddenAt))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
