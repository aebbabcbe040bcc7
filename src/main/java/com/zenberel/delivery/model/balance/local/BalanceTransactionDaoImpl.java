package com.zenberel.delivery.model.balance.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.joda.time.DateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the BalanceTransaction table. Amounts are decimal strings, dates epoch millis and
 * the contract summary JSON (ContractSummaryJsonMapper).
 */
public final class BalanceTransactionDaoImpl implements BalanceTransactionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BalanceTransaction> __insertionAdapterOfBalanceTransaction;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  private final ContractSummaryJsonMapper __contractSummaryJsonMapper = new ContractSummaryJsonMapper();

  public BalanceTransactionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBalanceTransaction = new EntityInsertionAdapter<BalanceTransaction>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BalanceTransaction` (`localId`,`transactionId`,`balanceType`,`orderId`,`amount`,`isPoints`,`description`,`createdDate`,`associatedContractSummary`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BalanceTransaction value) {
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getTransactionId());
        if (value.getBalanceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBalanceType());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOrderId());
        }
        stmt.bindString(5, value.getAmount().toPlainString());
        stmt.bindLong(6, value.isPoints() ? 1 : 0);
        stmt.bindString(7, value.getDescription());
        stmt.bindLong(8, value.getCreatedDate().getMillis());
        final String _tmp = __contractSummaryJsonMapper.toJson(value.getAssociatedContractSummary());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM BalanceTransaction WHERE balanceType = ?";
      }
    };
  }

  @Override
  public void insertAll(final List<BalanceTransaction> transactions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBalanceTransaction.insert(transactions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByType(final String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    _stmt.bindString(1, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public List<BalanceTransaction> getByType(final String type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BalanceTransaction WHERE balanceType = ? ORDER BY createdDate DESC", 1);
    _statement.bindString(1, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
      final int _cursorIndexOfBalanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceType");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfIsPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "isPoints");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "associatedContractSummary");
      final List<BalanceTransaction> _result = new ArrayList<BalanceTransaction>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new BalanceTransaction(
            _cursor.getLong(_cursorIndexOfLocalId),
            _cursor.getLong(_cursorIndexOfTransactionId),
            _cursor.isNull(_cursorIndexOfBalanceType) ? null : _cursor.getString(_cursorIndexOfBalanceType),
            _cursor.isNull(_cursorIndexOfOrderId) ? null : _cursor.getLong(_cursorIndexOfOrderId),
            new BigDecimal(_cursor.getString(_cursorIndexOfAmount)),
            _cursor.getInt(_cursorIndexOfIsPoints) != 0,
            _cursor.getString(_cursorIndexOfDescription),
            new DateTime(_cursor.getLong(_cursorIndexOfCreatedDate)),
            __contractSummaryJsonMapper.parseContractSummary(
                _cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary))));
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
