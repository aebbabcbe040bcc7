/*
 * Stores and reads ScreenNotification rows through Room: save inserts or replaces a row,
 * markAllDisplayed and deleteOlderThan run shared update statements, and getById and
 * getPendingNotification read one row each. Every write runs in its own transaction, committed
 * only if the statement returns without throwing. The two shared statements are created once in
 * the constructor, then acquired and released around each call. Both reads hand a pooled query to
 * querySingle, which maps at most one row and then frees the cursor and the query.
 */
package com.zenberel.delivery.notifications.action_push.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.joda.time.DateTime;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the ScreenNotification table. Types are stored by label, the date as epoch millis.
 */
public final class ScreenNotificationDaoImpl implements ScreenNotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScreenNotification> __insertionAdapterOfScreenNotification;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllDisplayed;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public ScreenNotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScreenNotification = new EntityInsertionAdapter<ScreenNotification>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh rowid; any other id
        // replaces the row with that id, e.g. id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `ScreenNotification` (`id`,`received`,`displayed`,`screen`,`execution`,`priority`,`parametersString`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScreenNotification value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getReceived().getMillis());
        // SQLite has no boolean column, so the flag is stored as 1 or 0 and read back in
        // querySingle as "not 0".
        stmt.bindLong(3, value.getDisplayed() ? 1 : 0);
        stmt.bindString(4, value.getScreenType().getLabel());
        stmt.bindString(5, value.getExecutionType().getLabel());
        stmt.bindString(6, value.getPriority().getLabel());
        stmt.bindString(7, value.getParametersString());
      }
    };
    this.__preparedStmtOfMarkAllDisplayed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is flagged, and getPendingNotification then returns null
        // until a row with displayed false is saved.
        return "UPDATE ScreenNotification SET displayed = 1";
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strictly less than: with a cutoff of 1000 ms a row received at 999 is deleted, one at
        // 1000 is kept.
        return "DELETE FROM ScreenNotification WHERE received < ?";
      }
    };
  }

  @Override
  public long save(final ScreenNotification notification) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned rowid is the id SQLite assigned when the notification's id was 0. If the
      // insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
      long _result = __insertionAdapterOfScreenNotification.insertAndReturnId(notification);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markAllDisplayed() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back to Room even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllDisplayed.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllDisplayed.release(_stmt);
    }
  }

  @Override
  public void deleteOlderThan(final DateTime date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    // Compared as epoch millis, the same form save writes into received.
    _stmt.bindLong(1, date.getMillis());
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
  public ScreenNotification getById(final long id) {
    // A pooled query with one argument slot; querySingle releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ScreenNotification WHERE id = ?", 1);
    _statement.bindLong(1, id);
    return querySingle(_statement);
  }

  @Override
  public ScreenNotification getPendingNotification() {
    // The newest notification that has not been shown yet, or null when there is none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ScreenNotification WHERE displayed = 0 ORDER BY received DESC LIMIT 1", 0);
    return querySingle(_statement);
  }

  /**
   * Owns the statement it is given: the cursor is closed and the query released in finally. Column
   * indexes are looked up by name and throw if a column is absent. Only the first row is mapped;
   * an empty result gives null.
   */
  private ScreenNotification querySingle(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final int _cursorIndexOfDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "displayed");
      final int _cursorIndexOfScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "screen");
      final int _cursorIndexOfExecution = CursorUtil.getColumnIndexOrThrow(_cursor, "execution");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfParametersString = CursorUtil.getColumnIndexOrThrow(_cursor, "parametersString");
      final ScreenNotification _result;
      if (_cursor.moveToFirst()) {
        // The constructor takes its arguments in a different order from the table columns: screen,
        // execution, priority, parameters, id, received, displayed.
        _result = new ScreenNotification(
            ScreenType.Companion.fromLabel(_cursor.getString(_cursorIndexOfScreen)),
            ExecutionType.Companion.fromLabel(_cursor.getString(_cursorIndexOfExecution)),
            ProcessingPriority.Companion.fromLabel(_cursor.getString(_cursorIndexOfPriority)),
            _cursor.getString(_cursorIndexOfParametersString),
            _cursor.getLong(_cursorIndexOfId),
            new DateTime(_cursor.getLong(_cursorIndexOfReceived)),
            _cursor.getInt(_cursorIndexOfDisplayed) != 0);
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
   * Empty because every conversion is written inline in bind and querySingle.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
