/*
 * Stores region rows (name, coordinates, time zone offset and time zone name) in a Room-managed
 * SQLite table and reads them all back. insertAll writes a batch in one transaction, deleteAll
 * empties the table through a reused statement, and getAll maps every row to a Region inside its
 * own transaction. Because each method opens its own transaction, replacing the stored set with
 * deleteAll followed by insertAll is atomic only if a caller wraps both calls in an outer
 * transaction.
 */
package ru.mibetec.model.region.local;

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

public final class RegionLocalStore implements RegionDao {
   private final RoomDatabase database;

   private final EntityInsertionAdapter<Region> insertionAdapter;

   private final SharedSQLiteStatement deleteAdapter;

   public RegionLocalStore(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<Region>(database) {
         @Override
         public String createQuery() {
            // Because of OR REPLACE, a region that collides with an existing row on a unique or
            // primary key overwrites that row, so reinserting a region with the same key updates
            // it.
            return "INSERT OR REPLACE INTO `Region` (`id`,`name`,`lat`,`lon`,`timezoneOffsetSeconds`,`timezoneName`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, ru.mibetec.model.region.local.Region value) {
            stmt.bindLong(1, value.getId());
            // Nullable strings go in as SQL NULL, and the numeric fields are bound directly. The
            // offset is bound with bindLong and read back in getAll with getInt.
            if (value.getName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getName());
            }
            stmt.bindDouble(3, value.getLat());
            stmt.bindDouble(4, value.getLon());
            stmt.bindLong(5, value.getTimezoneOffsetSeconds());
            if (value.getTimezoneName() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getTimezoneName());
            }
         }
      };
      this.deleteAdapter = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM Region";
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
   public void insertAll(final List<Region> regions) {
      // All regions are inserted in one transaction, so a failure part-way leaves none of the
      // batch committed.
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         insertionAdapter.insert(regions);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public void deleteAll() {
      database.assertNotSuspendingTransaction();
      // Acquired before the transaction and released in finally once it ends, so the shared
      // statement is returned even when the delete throws.
      final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
      database.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
         deleteAdapter.release(_stmt);
      }
   }

   @Override
   public List<Region> getAll() {
      final String _sql = "SELECT * FROM Region";
      // The query has no ORDER BY, so rows arrive in whatever order SQLite returns them.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      database.assertNotSuspendingTransaction();
      // The read runs inside a transaction that is marked successful only after every row is
      // mapped. If mapping throws, endTransaction still runs in the outer finally.
      database.beginTransaction();
      try {
         final Cursor _cursor = DBUtil.query(database, _statement, false, null);
         try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfTimezoneOffsetSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneOffsetSeconds");
            final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneName");
            final List<Region> _result = new ArrayList<Region>(_cursor.getCount());
            while (_cursor.moveToNext()) {
               final Region _item;
               final int _tmpId;
               _tmpId = _cursor.getInt(_cursorIndexOfId);
               final String _tmpName;
               // A NULL name or time zone name becomes a null field, not an empty string.
               if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
               }
               final double _tmpLat;
               _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
               final double _tmpLon;
               _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
               final int _tmpTimezoneOffsetSeconds;
               _tmpTimezoneOffsetSeconds = _cursor.getInt(_cursorIndexOfTimezoneOffsetSeconds);
               final String _tmpTimezoneName;
               if (_cursor.isNull(_cursorIndexOfTimezoneName)) {
                  _tmpTimezoneName = null;
               } else {
                  _tmpTimezoneName = _cursor.getString(_cursorIndexOfTimezoneName);
               }
               _item = new Region(_tmpId,_tmpName,_tmpLat,_tmpLon,_tmpTimezoneOffsetSeconds,_tmpTimezoneName);
               _result.add(_item);
            }
            database.setTransactionSuccessful();
            return _result;
         } finally {
            // The inner finally runs first, so the cursor and the pooled query are released before
            // the transaction ends.
            _cursor.close();
            _statement.release();
         }
      } finally {
         database.endTransaction();
      }
   }
}
