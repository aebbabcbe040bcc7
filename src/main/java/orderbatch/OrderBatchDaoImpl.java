/*
 * Keeps order batches and a single row of available-list info in SQLite through Room, and reads
 * batches back by status, by one id or by a list of ids. Every write runs inside its own
 * transaction and commits only after the insert or delete finishes, so a failure part-way leaves
 * the table unchanged. All batch reads go through the private query helper, which rebuilds each
 * row with the same converter instances the insert adapter writes with. A column change therefore
 * has to be made in the INSERT text, the bind order and the reader together. Compiled statements
 * are borrowed and returned around each call.
 */
package orderbatch;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters.AddressPointListConverter;
import converters.DetailItemListConverter;
import converters.OrderBatchStatusConverter;
import converters.OrderListConverter;
import converters.OrdersHiddenReasonConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import ru.mibetec.model.order_batch.local.OrderBatch;

/**
 * Room DAO for the OrderBatch and AvailableOrderBatchListInfo tables; dates are ISO-8601 text,
 * amounts decimal strings, and the detail, point and order lists blobs made by their converters.
 */
public final class OrderBatchDaoImpl implements OrderBatchRepository {
  /**
   * The database every statement in this class runs on; it owns the transactions and the statement
   * pools used below.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused for every save; INSERT OR REPLACE means a batch that clashes with a
   * stored row on the table's key overwrites it whole, every column included, rather than merging.
   */
  private final EntityInsertionAdapter<OrderBatch> __insertionAdapterOfOrderBatch;

  private final EntityInsertionAdapter<AvailableOrderBatchListInfo> __insertionAdapterOfAvailableOrderBatchListInfo;

  /**
   * One converter instance serves the writer, the delete and the reader, so a status is stored and
   * matched in the same text form.
   */
  private final OrderBatchStatusConverter __orderBatchStatusConverter = new OrderBatchStatusConverter();

  /**
   * Used for both the short and the full details columns.
   */
  private final DetailItemListConverter __detailItemListConverter = new DetailItemListConverter();

  private final AddressPointListConverter __addressPointListConverter = new AddressPointListConverter();

  private final OrderListConverter __orderListConverter = new OrderListConverter();

  private final OrdersHiddenReasonConverter __ordersHiddenReasonConverter = new OrdersHiddenReasonConverter();

  /**
   * Shared statements are compiled once and lent out with acquire; each must be handed back with
   * release, or a later caller gets a newly compiled one instead.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByStatus;

  public OrderBatchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderBatch = new EntityInsertionAdapter<OrderBatch>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 19 stand for these columns in this order, and bind below must fill
        // them by the same numbers.
        return "INSERT OR REPLACE INTO `OrderBatch` (`id`,`status`,`vehicleTypeId`,`paymentAmount`,`startDate`,`endDate`,`nextDate`,`shortDetails`,`fullDetails`,`addressPoints`,`orders`,`abandonFee`,`isAbandonAvailable`,`sortOrder`,`weight`,`buyoutAmount`,`taxiModeActivityRatingChangeOrderAccept`,`taxiModeActivityRatingChangeOrderReject`,`taxiModeActivityRatingChangeOrderWithdraw`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderBatch value) {
        stmt.bindLong(1, value.getId());
        // A null from the converter is stored as SQL NULL, which the status-based delete and query
        // can never match.
        final String _tmp2 = __orderBatchStatusConverter.statusToString(value.getStatus());
        if (_tmp2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp2);
        }
        stmt.bindLong(3, value.getVehicleTypeId());
        // paymentAmount, startDate and endDate have no null branch here or in the reader, so every
        // saved batch must carry them. toPlainString writes no exponent: 1E+3 is stored as "1000"
        // and 150.50 as "150.50", and new BigDecimal in the reader returns the same numeric value.
        stmt.bindString(4, value.getPaymentAmount().toPlainString());
        // The text keeps the zone offset, and DateTime.parse in the reader restores the instant
        // with that offset.
        stmt.bindString(5, value.getStartDate().toString());
        stmt.bindString(6, value.getEndDate().toString());
        // nextDate is optional; null goes in as NULL and the reader tests isNull before parsing.
        final DateTime _tmp7 = value.getNextDate();
        if (_tmp7 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp7.toString());
        }
        // A null from the serializer is stored as NULL and the reader passes NULL back to
        // deserialize as null, so the converter alone decides what an absent list becomes in both
        // directions.
        final byte[] _tmp8 = __detailItemListConverter.serialize(value.getShortDetails());
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, _tmp8);
        }
        final byte[] _tmp9 = __detailItemListConverter.serialize(value.getFullDetails());
        if (_tmp9 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindBlob(9, _tmp9);
        }
        final byte[] _tmp10 = __addressPointListConverter.serialize(value.getAddressPoints());
        if (_tmp10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindBlob(10, _tmp10);
        }
        final byte[] _tmp11 = __orderListConverter.serialize(value.getOrders());
        if (_tmp11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, _tmp11);
        }
        final BigDecimal _tmp12 = value.getAbandonFee();
        if (_tmp12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp12.toPlainString());
        }
        // Booleans are stored as 1 or 0; the reader takes any non-zero value as true.
        stmt.bindLong(13, value.isAbandonAvailable() ? 1 : 0);
        // The null check must come before bindLong, which takes a primitive: unboxing a null
        // Integer would throw NullPointerException.
        final Integer _tmp14 = value.getSortOrder();
        if (_tmp14 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp14);
        }
        final Integer _tmp15 = value.getWeight();
        if (_tmp15 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp15);
        }
        final BigDecimal _tmp16 = value.getBuyoutAmount();
        if (_tmp16 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp16.toPlainString());
        }
        final Integer _tmp17 = value.getTaxiModeActivityRatingChangeOrderAccept();
        if (_tmp17 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp17);
        }
        final Integer _tmp18 = value.getTaxiModeActivityRatingChangeOrderReject();
        if (_tmp18 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp18);
        }
        final Integer _tmp19 = value.getTaxiModeActivityRatingChangeOrderWithdraw();
        if (_tmp19 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp19);
        }
      }
    };
    this.__insertionAdapterOfAvailableOrderBatchListInfo = new EntityInsertionAdapter<AvailableOrderBatchListInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AvailableOrderBatchListInfo` (`id`,`hiddenReason`,`debt`,`refreshId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AvailableOrderBatchListInfo value) {
        // Info rows are upserted like batches: saving a row that clashes on the table's key
        // replaces its reason, debt and refreshId instead of adding a second row.
        stmt.bindLong(1, value.getId());
        final String _tmp2 = __ordersHiddenReasonConverter.reasonToString(value.getHiddenReason());
        if (_tmp2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp2);
        }
        // debt and refreshId are optional; each null is stored as NULL and getAvailableInfo turns
        // it back into null.
        if (value.getDebt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDebt().toPlainString());
        }
        if (value.getRefreshId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRefreshId());
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM OrderBatch";
      }
    };
    this.__preparedStmtOfDeleteByStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM OrderBatch WHERE status = ?";
      }
    };
  }

  @Override
  public void saveOrderBatches(final List<OrderBatch> orderBatches) {
    // Room throws here if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction: if any row fails the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already written.
    // An empty list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderBatch.insert(orderBatches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAvailableInfo(final AvailableOrderBatchListInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAvailableOrderBatchListInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction and released in finally after
    // endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every batch whatever its status; the AvailableOrderBatchListInfo table is not
      // touched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public void deleteByStatus(final OrderBatch.Status status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStatus.acquire();
    // A status the converter maps to null is bound as NULL, and status = NULL is never true in
    // SQL, so nothing is deleted, not even rows whose status is NULL.
    final String _tmp = __orderBatchStatusConverter.statusToString(status);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByStatus.release(_stmt);
    }
  }

  @Override
  public List<OrderBatch> getOrderBatchesByStatus(final OrderBatch.Status status) {
    // A pooled query is taken per call and query releases it, so it must not be used after this
    // returns; a status mapped to null yields an empty list, as with deleteByStatus.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OrderBatch WHERE status = ?", 1);
    final String _tmp = __orderBatchStatusConverter.statusToString(status);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    return query(_statement);
  }

  @Override
  public OrderBatch findById(final long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OrderBatch WHERE id = ?", 1);
    _statement.bindLong(1, id);
    // Reuses the list mapper and keeps only its first element, returning null when no row has this
    // id.
    final List<OrderBatch> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<OrderBatch> findByIds(final List<Long> ids) {
    // One placeholder per id: for ids [4, 9] the text is IN (?,?) with 4 bound to 1 and 9 to 2. An
    // empty list gives IN (), which SQLite accepts and which matches no row. Duplicate ids still
    // return each row once, and rows come back in no order tied to the list.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM OrderBatch WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.size());
    int _argIndex = 1;
    for (Long _item : ids) {
      // bindLong unboxes each Long, so a null element throws NullPointerException.
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    return query(_statement);
  }

  private List<OrderBatch> query(final RoomSQLiteQuery _statement) {
    // Shared mapper for every batch read; the caller binds the statement, and this method takes it
    // over from here and releases it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, not per row; a missing name throws
      // IllegalArgumentException, so SELECT * must keep returning every column the constructor
      // reads.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleTypeId");
      final int _cursorIndexOfPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAmount");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfNextDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDate");
      final int _cursorIndexOfShortDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDetails");
      final int _cursorIndexOfFullDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "fullDetails");
      final int _cursorIndexOfAddressPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "addressPoints");
      final int _cursorIndexOfOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "orders");
      final int _cursorIndexOfAbandonFee = CursorUtil.getColumnIndexOrThrow(_cursor, "abandonFee");
      final int _cursorIndexOfIsAbandonAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAbandonAvailable");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfBuyoutAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "buyoutAmount");
      final int _cursorIndexOfTaxiModeActivityRatingChangeOrderAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "taxiModeActivityRatingChangeOrderAccept");
      final int _cursorIndexOfTaxiModeActivityRatingChangeOrderReject = CursorUtil.getColumnIndexOrThrow(_cursor, "taxiModeActivityRatingChangeOrderReject");
      final int _cursorIndexOfTaxiModeActivityRatingChangeOrderWithdraw = CursorUtil.getColumnIndexOrThrow(_cursor, "taxiModeActivityRatingChangeOrderWithdraw");
      // Sized to the row count up front; no matching rows give an empty list, never null.
      final List<OrderBatch> _result = new ArrayList<OrderBatch>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow the OrderBatch constructor's parameter order. Each optional column is
        // checked with isNull first because getInt has no way to return null, so without the check
        // a NULL sortOrder or weight would come back as a number.
        _result.add(new OrderBatch(
            _cursor.getLong(_cursorIndexOfId),
            __orderBatchStatusConverter.statusFromString(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus)),
            _cursor.getInt(_cursorIndexOfVehicleTypeId),
            new BigDecimal(_cursor.getString(_cursorIndexOfPaymentAmount)),
            DateTime.parse(_cursor.getString(_cursorIndexOfStartDate)),
            DateTime.parse(_cursor.getString(_cursorIndexOfEndDate)),
            _cursor.isNull(_cursorIndexOfNextDate) ? null : DateTime.parse(_cursor.getString(_cursorIndexOfNextDate)),
            __detailItemListConverter.deserialize(_cursor.isNull(_cursorIndexOfShortDetails) ? null : _cursor.getBlob(_cursorIndexOfShortDetails)),
            __detailItemListConverter.deserialize(_cursor.isNull(_cursorIndexOfFullDetails) ? null : _cursor.getBlob(_cursorIndexOfFullDetails)),
            __addressPointListConverter.deserialize(_cursor.isNull(_cursorIndexOfAddressPoints) ? null : _cursor.getBlob(_cursorIndexOfAddressPoints)),
            __orderListConverter.deserialize(_cursor.isNull(_cursorIndexOfOrders) ? null : _cursor.getBlob(_cursorIndexOfOrders)),
            _cursor.isNull(_cursorIndexOfAbandonFee) ? null : new BigDecimal(_cursor.getString(_cursorIndexOfAbandonFee)),
            _cursor.getInt(_cursorIndexOfIsAbandonAvailable) != 0,
            _cursor.isNull(_cursorIndexOfSortOrder) ? null : _cursor.getInt(_cursorIndexOfSortOrder),
            _cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getInt(_cursorIndexOfWeight),
            _cursor.isNull(_cursorIndexOfBuyoutAmount) ? null : new BigDecimal(_cursor.getString(_cursorIndexOfBuyoutAmount)),
            _cursor.isNull(_cursorIndexOfTaxiModeActivityRatingChangeOrderAccept) ? null : _cursor.getInt(_cursorIndexOfTaxiModeActivityRatingChangeOrderAccept),
            _cursor.isNull(_cursorIndexOfTaxiModeActivityRatingChangeOrderReject) ? null : _cursor.getInt(_cursorIndexOfTaxiModeActivityRatingChangeOrderReject),
            _cursor.isNull(_cursorIndexOfTaxiModeActivityRatingChangeOrderWithdraw) ? null : _cursor.getInt(_cursorIndexOfTaxiModeActivityRatingChangeOrderWithdraw)));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when a row fails
      // to parse, for example on text that new BigDecimal or DateTime.parse rejects.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AvailableOrderBatchListInfo getAvailableInfo() {
    // LIMIT 1 without ORDER BY: with more than one row, whichever row SQLite reads first is
    // returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AvailableOrderBatchListInfo LIMIT 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHiddenReason = CursorUtil.getColumnIndexOrThrow(_cursor, "hiddenReason");
      final int _cursorIndexOfDebt = CursorUtil.getColumnIndexOrThrow(_cursor, "debt");
      final int _cursorIndexOfRefreshId = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshId");
      final AvailableOrderBatchListInfo _result;
      // moveToFirst is false on an empty table, so the result is null rather than an exception.
      if (_cursor.moveToFirst()) {
        _result = new AvailableOrderBatchListInfo(
            _cursor.getLong(_cursorIndexOfId),
            __ordersHiddenReasonConverter.reasonFromString(_cursor.isNull(_cursorIndexOfHiddenReason) ? null : _cursor.getString(_cursorIndexOfHiddenReason)),
            _cursor.isNull(_cursorIndexOfDebt) ? null : new BigDecimal(_cursor.getString(_cursorIndexOfDebt)),
            _cursor.isNull(_cursorIndexOfRefreshId) ? null : _cursor.getString(_cursorIndexOfRefreshId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: every converter this class uses is constructed in its own fields, and
   * none is supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
