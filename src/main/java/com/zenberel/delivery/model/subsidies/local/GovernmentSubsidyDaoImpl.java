/*
 * Stores GovernmentSubsidy rows (id, title, active flag) in a Room table and reads them back. One
 * insertion adapter and one shared delete statement are created in the constructor and reused by
 * every call. Each public method runs its SQL inside its own transaction on the database passed
 * in, after asserting it is not inside a suspending transaction.
 */
package com.zenberel.delivery.model.subsidies.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GovernmentSubsidyDaoImpl implements GovernmentSubsidyDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<GovernmentSubsidy> __insertionAdapterOfGovernmentSubsidy;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GovernmentSubsidyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGovernmentSubsidy = new EntityInsertionAdapter<GovernmentSubsidy>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means an item whose id already exists overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `GovernmentSubsidy` (`id`,`title`,`isActive`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GovernmentSubsidy value) {
        // Placeholders are bound by position: id, then title (SQL NULL when absent), then the flag
        // stored as 1 or 0.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    // One compiled DELETE is shared across calls; deleteAll takes it and gives it back in finally,
    // even when the delete throws.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GovernmentSubsidy";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column is read and written as a long, a string or an
   * integer flag.
   */
  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The transaction is committed only if the delete finished; on an exception it ends
    // uncommitted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insertAll(List<GovernmentSubsidy> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGovernmentSubsidy.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GovernmentSubsidy> getAll() {
    final String _sql = "SELECT * FROM GovernmentSubsidy";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are looked up by name, and a missing column throws instead of reading the wrong
        // column.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
        final List<GovernmentSubsidy> _result = new ArrayList<GovernmentSubsidy>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final GovernmentSubsidy _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final boolean _tmpIsActive;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
          // Any nonzero stored value reads back as true; 1 becomes true and 0 false.
          _tmpIsActive = _tmp != 0;
          _item = new GovernmentSubsidy(_tmpId,_tmpTitle,_tmpIsActive);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
