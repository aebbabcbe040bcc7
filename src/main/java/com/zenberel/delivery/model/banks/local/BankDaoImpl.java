/*
 * Keeps bank list items in the Bank table. insertAll writes a whole batch in one transaction,
 * deleteAll empties the table, and getAll reads every row back into BankListItem objects. Writes
 * overwrite rows that clash on a key instead of failing. A full refresh done as deleteAll then
 * insertAll uses two separate transactions, so a read between them sees an empty table.
 */
package com.zenberel.delivery.model.banks.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the Bank table; the withdrawal fee is stored as its decimal string.
 */
public final class BankDaoImpl implements BankDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BankListItem> __insertionAdapterOfBankListItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BankDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBankListItem = new EntityInsertionAdapter<BankListItem>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row that clashes with a stored one on a unique or primary key
        // overwrites it, so writing the same bank twice keeps the later item.
        return "INSERT OR REPLACE INTO `Bank` (`id`,`localName`,`courierWithdrawalFee`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BankListItem value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getLocalName());
        // toPlainString avoids scientific notation: 1E+3 is written as 1000 and 12.50 stays 12.50,
        // which getAll parses back with new BigDecimal.
        stmt.bindString(3, value.getCourierWithdrawalFee().toPlainString());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Bank";
      }
    };
  }

  @Override
  public void insertAll(final List<BankListItem> banks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The whole list is committed together or not at all; an empty list runs an empty transaction
    // and changes nothing.
    try {
      __insertionAdapterOfBankListItem.insert(banks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is compiled once and reused; releasing it in finally hands it back even
    // when the delete throws.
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
  public List<BankListItem> getAll() {
    // No ORDER BY, so callers get the rows in whatever order SQLite returns them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Bank", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "localName");
      final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "courierWithdrawalFee");
      final List<BankListItem> _result = new ArrayList<BankListItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new BankListItem(
            _cursor.getInt(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfLocalName),
            new BigDecimal(_cursor.getString(_cursorIndexOfFee))));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query here keeps both from leaking when a row fails
      // to convert.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
