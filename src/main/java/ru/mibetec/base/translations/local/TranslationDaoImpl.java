/*
 * Room data-access object for the Translation table, which has two text columns, code and value.
 * insertAll writes a list inside one transaction, and getAll reads every row back into Translation
 * objects, also inside a transaction. The constructor builds the insert adapter and a shared
 * delete-all statement once, so both can be reused.
 */
package ru.mibetec.base.translations.local;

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

public final class TranslationDaoImpl implements TranslationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Translation> __insertionAdapterOfTranslation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TranslationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row that conflicts with a unique or primary key constraint replace
    // the existing row rather than abort the insert.
    this.__insertionAdapterOfTranslation = new EntityInsertionAdapter<Translation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Translation` (`code`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
                       Translation value) {
        // A null field is bound as SQL NULL. Positions 1 and 2 follow the column order code, value
        // in the insert query.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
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
        final String _query = "DELETE FROM Translation";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Translation> translations) {
    // The whole list commits as one unit: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls everything back. An empty list opens and commits an empty
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTranslation.insert(translations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public List<Translation> getAll() {
    final String _sql = "SELECT * FROM Translation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are looked up by name, so the column order of SELECT * does not matter; a
        // missing column throws IllegalArgumentException.
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
        // The list is sized to the row count, and an empty table yields an empty list, never null.
        final List<Translation> _result = new ArrayList<Translation>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Translation _item;
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          _item = new Translation(_tmpCode,_tmpValue);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled query released before endTransaction runs, even when
        // reading a row throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed because both columns map directly to String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
