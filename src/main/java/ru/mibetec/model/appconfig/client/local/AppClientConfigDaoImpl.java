/*
 * Implements the client config DAO with Room's runtime helpers. Writes go through one reused
 * insert statement and one shared delete statement, each run inside its own transaction. Reads map
 * the key and value columns of each cursor row, either of which may be null, into an
 * AppClientConfigEntry.
 */
package ru.mibetec.model.appconfig.client.local;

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

/**
 * Room DAO for the client config key/value rows.
 */
public final class AppClientConfigDaoImpl implements AppClientConfigDao {
  private final RoomDatabase __db;

  /**
   * Binds key then value to the two placeholders, in the order of the column list in the query.
   */
  private final EntityInsertionAdapter<AppClientConfigEntry> __insertionAdapterOfAppClientConfigEntry;

  /**
   * One compiled statement reused across calls; each use must pair acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AppClientConfigDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppClientConfigEntry = new EntityInsertionAdapter<AppClientConfigEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AppClientConfigEntry` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppClientConfigEntry value) {
        // Null fields are bound as SQL NULL explicitly rather than passed to bindString.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AppClientConfigEntry";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<AppClientConfigEntry> entries) {
    // Fails fast if a suspending (coroutine) transaction is open, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppClientConfigEntry.insert(entries);
      // Marked successful only after every row is inserted; if insert throws, endTransaction rolls
      // the whole list back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the statement is
    // returned even when the delete fails.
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
  public List<AppClientConfigEntry> getAll() {
    final String _sql = "SELECT * FROM AppClientConfigEntry";
    // Zero bind arguments; the query object is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookup by name throws if the column is absent from the result of SELECT *.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<AppClientConfigEntry> _result = new ArrayList<AppClientConfigEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppClientConfigEntry _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item = new AppClientConfigEntry(_tmpKey,_tmpValue);
        _result.add(_item);
      }
      // An empty table yields an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no type converters, since both columns are read and bound as plain strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
