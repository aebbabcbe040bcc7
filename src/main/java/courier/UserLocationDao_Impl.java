/*
 * Stores location fixes in the SQLite table user_locations through Room and reads them back as
 * UserLocation objects. The constructor builds two statement adapters, one that writes all seven
 * columns and one that deletes by id. insert and delete each run their adapter inside a
 * transaction that commits only if the adapter returns without throwing. getAll waits until the
 * returned Single is subscribed, then maps each cursor row to a UserLocation by column name.
 */
package courier;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import courier.activity.UserLocation;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the user_locations table; a location with id 0 gets the next id on insert.
 */
public final class UserLocationDao_Impl implements UserLocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserLocation> __insertionAdapterOfUserLocation;

  private final EntityDeletionOrUpdateAdapter<UserLocation> __deletionAdapterOfUserLocation;

  public UserLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserLocation = new EntityInsertionAdapter<UserLocation>(__db) {
      @Override
      public String createQuery() {
        // If the row breaks a table constraint, OR ABORT makes the statement throw, and insert
        // then ends its transaction without marking it successful.
        return "INSERT OR ABORT INTO `user_locations` (`id`,`lat`,`lon`,`alt`,`accuracy`,`activeSsid`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserLocation value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLon());
        stmt.bindDouble(4, value.getAlt());
        stmt.bindDouble(5, value.getAccuracy());
        // A null SSID is stored as SQL NULL, and getAll turns it back into null through its isNull
        // check.
        if (value.getActiveSsid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActiveSsid());
        }
        stmt.bindLong(7, value.getTime());
      }
    };
    this.__deletionAdapterOfUserLocation = new EntityDeletionOrUpdateAdapter<UserLocation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_locations` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserLocation value) {
        // Only the id is bound, so rows are matched by id alone and the other fields of the passed
        // objects are ignored.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(final UserLocation location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserLocation.insert(location);
      // Only this call makes endTransaction commit; if the adapter throws first, the finally block
      // ends the transaction without it and the insert is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<UserLocation> locations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per location inside one transaction, so either every delete commits
      // or none does. An id that matches no row deletes nothing, and an empty list commits an
      // empty transaction.
      __deletionAdapterOfUserLocation.handleMultiple(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<UserLocation>> getAll() {
    // The query runs on whichever thread subscribes, and each subscription reads the table again.
    return Single.fromCallable(() -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_locations", 0);
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up once by name, so the loop does not depend on the column
        // order of SELECT *; a missing column throws here.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
        final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
        final int _cursorIndexOfAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "alt");
        final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
        final int _cursorIndexOfActiveSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "activeSsid");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final List<UserLocation> _result = new ArrayList<UserLocation>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(new UserLocation(
              _cursor.getLong(_cursorIndexOfId),
              _cursor.getDouble(_cursorIndexOfLat),
              _cursor.getDouble(_cursorIndexOfLon),
              _cursor.getDouble(_cursorIndexOfAlt),
              _cursor.getFloat(_cursorIndexOfAccuracy),
              _cursor.isNull(_cursorIndexOfActiveSsid) ? null : _cursor.getString(_cursorIndexOfActiveSsid),
              _cursor.getLong(_cursorIndexOfTime)));
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, because every column maps to a primitive or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
