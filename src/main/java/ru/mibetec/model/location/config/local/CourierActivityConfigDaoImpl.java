/*
 * Stores and reads a CourierActivityConfig record in the SellaVikConfig table through Room. The
 * constructor builds two reusable statements on the given database: an INSERT OR REPLACE adapter
 * that binds the entity's seven fields, and a DELETE that removes every row. insert, deleteAll and
 * getConfig each follow the same steps. They assert that no suspending transaction is open, then
 * wrap their work in begin, setTransactionSuccessful and end, so an exception thrown midway
 * commits nothing. getConfig maps only the first row of its result and returns null when the table
 * is empty.
 */
package ru.mibetec.model.location.config.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the single-row SellaVikConfig table. Each operation runs in its own
 * transaction and must not be called from inside a suspending transaction.
 */
public final class CourierActivityConfigDaoImpl implements CourierActivityConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CourierActivityConfig> __insertionAdapterOfCourierActivityConfig;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CourierActivityConfigDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that collides with an existing key overwrites it instead of
    // failing the insert.
    this.__insertionAdapterOfCourierActivityConfig = new EntityInsertionAdapter<CourierActivityConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SellaVikConfig` (`localId`,`paramsVersion`,`maxAllowedLocationAccuracyMeters`,`maxAllowedLocationAgeSeconds`,`locationTrackingIntervalSeconds`,`minLocationTrackingIntervalSeconds`,`sendSellaVikIntervalSeconds`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourierActivityConfig value) {
        // localId is a nullable Long, so null is bound as SQL NULL; the other six values are
        // primitives bound directly.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        // Bind indices 2 to 7 must follow the column order in the query above; because every value
        // is a long, a reordering would store values in the wrong columns without any error.
        stmt.bindLong(2, value.getParamsVersion());
        stmt.bindLong(3, value.getMaxAllowedLocationAccuracyMeters());
        stmt.bindLong(4, value.getMaxAllowedLocationAgeSeconds());
        stmt.bindLong(5, value.getLocationTrackingIntervalSeconds());
        stmt.bindLong(6, value.getMinLocationTrackingIntervalSeconds());
        // The getSendCourierActivityIntervalSeconds value fills the sendSellaVikIntervalSeconds
        // column.
        stmt.bindLong(7, value.getSendCourierActivityIntervalSeconds());
      }
    };
    // A SharedSQLiteStatement is compiled once and reused, so each use must pair acquire with
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SellaVikConfig";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CourierActivityConfig config) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourierActivityConfig.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block
    // after endTransaction, so it is returned even when the delete throws.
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
  public CourierActivityConfig getConfig() {
    final String _sql = "SELECT * FROM SellaVikConfig";
    // The query has no placeholders, so it is acquired with zero bind arguments; the inner finally
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cursor is neither copied nor given a cancellation signal, and it is closed in the
      // inner finally.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // All column indices are looked up before moveToFirst. A missing column therefore throws
        // even when the table is empty.
        final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
        final int _cursorIndexOfParamsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "paramsVersion");
        final int _cursorIndexOfMaxAllowedLocationAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAllowedLocationAccuracyMeters");
        final int _cursorIndexOfMaxAllowedLocationAgeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAllowedLocationAgeSeconds");
        final int _cursorIndexOfLocationTrackingIntervalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "locationTrackingIntervalSeconds");
        final int _cursorIndexOfMinLocationTrackingIntervalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "minLocationTrackingIntervalSeconds");
        final int _cursorIndexOfSendCourierActivityIntervalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "sendSellaVikIntervalSeconds");
        final CourierActivityConfig _result;
        // Only the first row is read and any further rows are ignored; with no rows the result is
        // null.
        if (_cursor.moveToFirst()) {
          final Long _tmpLocalId;
          if (_cursor.isNull(_cursorIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
          }
          final long _tmpParamsVersion;
          _tmpParamsVersion = _cursor.getLong(_cursorIndexOfParamsVersion);
          final long _tmpMaxAllowedLocationAccuracyMeters;
          _tmpMaxAllowedLocationAccuracyMeters = _cursor.getLong(_cursorIndexOfMaxAllowedLocationAccuracyMeters);
          final long _tmpMaxAllowedLocationAgeSeconds;
          _tmpMaxAllowedLocationAgeSeconds = _cursor.getLong(_cursorIndexOfMaxAllowedLocationAgeSeconds);
          final long _tmpLocationTrackingIntervalSeconds;
          _tmpLocationTrackingIntervalSeconds = _cursor.getLong(_cursorIndexOfLocationTrackingIntervalSeconds);
          final long _tmpMinLocationTrackingIntervalSeconds;
          _tmpMinLocationTrackingIntervalSeconds = _cursor.getLong(_cursorIndexOfMinLocationTrackingIntervalSeconds);
          final long _tmpSendCourierActivityIntervalSeconds;
          _tmpSendCourierActivityIntervalSeconds = _cursor.getLong(_cursorIndexOfSendCourierActivityIntervalSeconds);
          _result = new CourierActivityConfig(_tmpLocalId,_tmpParamsVersion,_tmpMaxAllowedLocationAccuracyMeters,_tmpMaxAllowedLocationAgeSeconds,_tmpLocationTrackingIntervalSeconds,_tmpMinLocationTrackingIntervalSeconds,_tmpSendCourierActivityIntervalSeconds);
        } else {
          _result = null;
        }
        // The transaction is marked successful before returning. The inner finally then closes the
        // cursor and releases the query, and only after that does the outer finally end the
        // transaction.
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

  /**
   * The entity needs no type converters, so an empty list is returned.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
