/*
 * Persists and reads OrderListItemRecord rows in a Room-managed SQLite table, grouped by list
 * type. Two converters turn item and list types into strings on the way in and back into values on
 * the way out. insert adds or overwrites a batch in one transaction, deleteByListType clears one
 * list through a reused statement, and getByListType returns one list sorted by sortOrder.
 * Replacing a list means calling deleteByListType and then insert, and those run as two separate
 * transactions.
 */
package ru.mibetec.model.order_list.storage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;


import converter.OrderListItemTypeConverter;
import converter.OrderListTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.mibetec.model.shared.order_list.OrderListItemType;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class OrderListItemStore implements OrderListItemRecordDao {
   private final RoomDatabase database;

   /**
    * Used both when binding inserts and when mapping query rows. Whatever string fromItemType
    * writes must be accepted by toItemType on read, or stored rows won't map back; the same holds
    * for listTypeConverter.
    */
   private final OrderListItemTypeConverter itemTypeConverter = new OrderListItemTypeConverter();

   private final OrderListTypeConverter listTypeConverter = new OrderListTypeConverter();

   private final EntityInsertionAdapter<OrderListItemRecord> insertionAdapter;

   /**
    * Compiled once and reused, so each use must acquire it and then release it for later calls.
    */
   private final SharedSQLiteStatement deleteAdapter;

   public OrderListItemStore(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<OrderListItemRecord>(database) {
         @Override
         public String createQuery() {
            // Because of OR REPLACE, a record that collides with an existing row on a unique or
            // primary key overwrites that row instead of failing the batch.
            return "INSERT OR REPLACE INTO `OrderListItemRecord` (`id`,`itemType`,`listType`,`sortOrder`) VALUES (?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, ru.mibetec.model.order_list.storage.OrderListItemRecord value) {
            stmt.bindLong(1, value.getId());
            final String _tmp = itemTypeConverter.fromItemType(value.getItemType());
            // A null converter result is stored as SQL NULL instead of failing the bind.
            if (_tmp == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, _tmp);
            }
            final String _tmp_1 = listTypeConverter.fromListType(value.getListType());
            if (_tmp_1 == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, _tmp_1);
            }
            stmt.bindLong(4, value.getSortOrder());
         }
      };
      this.deleteAdapter = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM OrderListItemRecord WHERE listType = ?";
            return _query;
         }
      };
   }

   /**
    * @return the type converter classes this DAO requires; it needs none.
    */
   public static List<java.lang.Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void insert(final List<OrderListItemRecord> list) {
      // The whole list goes in inside one transaction. If any row fails, endTransaction runs
      // without setTransactionSuccessful and none of the list is committed.
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         insertionAdapter.insert(list);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public void deleteByListType(final ru.mibetec.model.order_list.storage.OrderListItemRecord.ListType listType) {
      database.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
      final String _tmp = listTypeConverter.fromListType(listType);
      // If the converter yields null, the condition listType = NULL matches no row in SQL, so
      // nothing is deleted.
      if (_tmp == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, _tmp);
      }
      database.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
         // Released in finally, after the transaction ends, so a failed delete still returns the
         // shared statement.
         deleteAdapter.release(_stmt);
      }
   }

   @Override
   public List<OrderListItemRecord> getByListType(
           final ru.mibetec.model.order_list.storage.OrderListItemRecord.ListType listType) {
      // Rows come back ascending by sortOrder: for stored orders 3, 1, 2 the list holds the
      // records in the order 1, 2, 3.
      final String _sql = "SELECT * FROM OrderListItemRecord WHERE listType = ? ORDER BY sortOrder";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      final String _tmp = listTypeConverter.fromListType(listType);
      // As with deletion, a null converter result binds NULL, and the query then returns an empty
      // list.
      if (_tmp == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, _tmp);
      }
      database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
         final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "listType");
         final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
         final List<OrderListItemRecord> _result = new ArrayList<OrderListItemRecord>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final ru.mibetec.model.order_list.storage.OrderListItemRecord _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final OrderListItemType _tmpItemType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
               _tmp_1 = null;
            } else {
               _tmp_1 = _cursor.getString(_cursorIndexOfItemType);
            }
            // A NULL column reaches the converter as null, and what it maps that to is up to the
            // converter.
            _tmpItemType = itemTypeConverter.toItemType(_tmp_1);
            final ru.mibetec.model.order_list.storage.OrderListItemRecord.ListType _tmpListType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfListType)) {
               _tmp_2 = null;
            } else {
               _tmp_2 = _cursor.getString(_cursorIndexOfListType);
            }
            _tmpListType = listTypeConverter.toListType(_tmp_2);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _item = new ru.mibetec.model.order_list.storage.OrderListItemRecord(_tmpId, _tmpItemType, _tmpListType, _tmpSortOrder);
            _result.add(_item);
         }
         return _result;
      } finally {
         // Closes the cursor and returns the pooled query object even if row mapping throws.
         _cursor.close();
         _statement.release();
      }
   }
}
