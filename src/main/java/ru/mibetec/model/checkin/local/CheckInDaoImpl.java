/*
 * Implements CheckInDao on a RoomDatabase, with one identical block of code for each of the tables
 * CheckInSimple, CheckInPhoto and CheckInSignature. The constructor builds one insertion adapter
 * and one shared delete statement per table, and the insert and delete methods reuse them. Each
 * write wraps its single statement in its own transaction. Read methods take a pooled
 * RoomSQLiteQuery, look up cursor columns by name, turn SQL NULLs into null boxed values and build
 * CheckIn entities, then close the cursor and release the query. Every method first calls
 * assertNotSuspendingTransaction, because each of them blocks the calling thread.
 */
package ru.mibetec.model.checkin.local;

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

import org.joda.time.DateTime;

/**
 * Room DAO for the offline check-in queue. checkInDateTime is kept as ISO-8601 text and read back
 * with its offset.
 */
public final class CheckInDaoImpl implements CheckInDao {
  /**
   * Shared by every statement below; its transactions scope each write, and its connection serves
   * each query.
   */
  private final RoomDatabase __db;
  /**
   * Holds the INSERT OR REPLACE text for CheckInSimple; the compiled statement is reused across
   * inserts.
   */
  private final EntityInsertionAdapter<CheckIn.SimpleCheckIn> __insertionAdapterOfSimpleCheckIn;
  /**
   * Compiled DELETE reused by deleteSimpleCheckIn; each use pairs acquire with release, so the
   * next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSimpleCheckIn;
  /**
   * The photo and signature fields follow the same pairing of adapter and delete statement as the
   * simple ones above.
   */
  private final EntityInsertionAdapter<CheckIn.PhotoCheckIn> __insertionAdapterOfPhotoCheckIn;
  private final SharedSQLiteStatement __preparedStmtOfDeletePhotoCheckIn;
  private final EntityInsertionAdapter<CheckIn.SignatureCheckIn> __insertionAdapterOfSignatureCheckIn;
  private final SharedSQLiteStatement __preparedStmtOfDeleteSignatureCheckIn;

  /**
   * Only creates the statement holders; no SQL is compiled or run until a method first needs one.
   */
  public CheckInDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSimpleCheckIn = new EntityInsertionAdapter<CheckIn.SimpleCheckIn>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 6 used in bind(), so adding or moving
        // a column means changing both. OR REPLACE deletes any row that collides on a unique or
        // primary key and then inserts the new one. A repeat save for the same key therefore
        // leaves one row holding the latest values.
        return "INSERT OR REPLACE INTO `CheckInSimple` (`orderId`,`pointId`,`checkInDateTime`,`latitude`,`longitude`,`paidWaitMinutes`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckIn.SimpleCheckIn value) {
        // The key columns are bound with no null branch, unlike the optional columns below, so
        // each entity must carry both.
        stmt.bindString(1, value.getOrderId());
        stmt.bindString(2, value.getPointId());
        // The text written here is what the read methods pass to DateTime.parse, so any change to
        // this format must be matched there.
        stmt.bindString(3, value.getCheckInDateTime().toString());
        // A null coordinate is stored as SQL NULL rather than 0.0, which lets the read side use
        // isNull to tell a missing fix from a real zero.
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLongitude());
        }
        if (value.getPaidWaitMinutes() == null) {
          stmt.bindNull(6);
        } else {
          // The Integer is widened to long for binding. The readers take it back with getInt, and
          // since only int values are written, the round trip is exact.
          stmt.bindLong(6, value.getPaidWaitMinutes());
        }
      }
    };
    // SharedSQLiteStatement hands out its one compiled statement while it is free and a fresh one
    // when it is already in use, so overlapping deletes still work.
    this.__preparedStmtOfDeleteSimpleCheckIn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CheckInSimple WHERE orderId = ? AND pointId = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfPhotoCheckIn = new EntityInsertionAdapter<CheckIn.PhotoCheckIn>(__db) {
      @Override
      public String createQuery() {
        // Same layout as the simple insert, plus the two recipient columns and the photo blob at
        // index 9.
        return "INSERT OR REPLACE INTO `CheckInPhoto` (`orderId`,`pointId`,`checkInDateTime`,`latitude`,`longitude`,`recipientPosition`,`recipientFullName`,`paidWaitMinutes`,`photo`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckIn.PhotoCheckIn value) {
        stmt.bindString(1, value.getOrderId());
        stmt.bindString(2, value.getPointId());
        stmt.bindString(3, value.getCheckInDateTime().toString());
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLongitude());
        }
        // The recipient fields are optional; a null value goes in as SQL NULL.
        if (value.getRecipientPosition() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecipientPosition());
        }
        if (value.getRecipientFullName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRecipientFullName());
        }
        if (value.getPaidWaitMinutes() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPaidWaitMinutes());
        }
        // The photo bytes are bound whole with no null branch, so each photo check-in must carry
        // an image array.
        stmt.bindBlob(9, value.getPhoto());
      }
    };
    // Delete counterpart for CheckInPhoto, shared the same way as the simple one.
    this.__preparedStmtOfDeletePhotoCheckIn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CheckInPhoto WHERE orderId = ? AND pointId = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfSignatureCheckIn = new EntityInsertionAdapter<CheckIn.SignatureCheckIn>(__db) {
      @Override
      public String createQuery() {
        // Identical to the photo insert, except that column 9 is the signature blob.
        return "INSERT OR REPLACE INTO `CheckInSignature` (`orderId`,`pointId`,`checkInDateTime`,`latitude`,`longitude`,`recipientPosition`,`recipientFullName`,`paidWaitMinutes`,`signature`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckIn.SignatureCheckIn value) {
        stmt.bindString(1, value.getOrderId());
        stmt.bindString(2, value.getPointId());
        stmt.bindString(3, value.getCheckInDateTime().toString());
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLongitude());
        }
        if (value.getRecipientPosition() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecipientPosition());
        }
        if (value.getRecipientFullName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRecipientFullName());
        }
        if (value.getPaidWaitMinutes() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPaidWaitMinutes());
        }
        // The signature bytes, like the photo, are bound without a null branch.
        stmt.bindBlob(9, value.getSignature());
      }
    };
    this.__preparedStmtOfDeleteSignatureCheckIn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CheckInSignature WHERE orderId = ? AND pointId = ?";
        return _query;
      }
    };
  }

  /**
   * Runs the single insert inside a transaction. If insert throws before setTransactionSuccessful,
   * the endTransaction in finally rolls the row back. When an outer transaction is already open,
   * this call joins it instead of committing on its own.
   */
  @Override
  public void insertSimpleCheckIn(final CheckIn.SimpleCheckIn checkIn) {
    // Throws when a coroutine-based Room transaction is open but this thread is not part of it,
    // since a blocking write must not run there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSimpleCheckIn.insert(checkIn);
      // Without this mark, endTransaction would discard the insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the two key values, runs the DELETE in its own transaction and discards the affected-row
   * count, so deleting an absent key silently changes nothing.
   */
  @Override
  public void deleteSimpleCheckIn(final String orderId, final String pointId) {
    __db.assertNotSuspendingTransaction();
    // Reuses the shared compiled statement when it is free; the bindings below overwrite whatever
    // the previous call left.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSimpleCheckIn.acquire();
    _stmt.bindString(1, orderId);
    _stmt.bindString(2, pointId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction, even when the delete throws. Skipping it would leave
      // the shared statement marked busy, so every later delete would have to compile a new one.
      __preparedStmtOfDeleteSimpleCheckIn.release(_stmt);
    }
  }

  /**
   * Reads the whole CheckInSimple table in cursor order, one entity per row.
   */
  @Override
  public List<CheckIn.SimpleCheckIn> getSimpleCheckIns() {
    final String _sql = "SELECT * FROM CheckInSimple";
    // Takes a pooled query object sized for zero bind arguments; it goes back to the pool in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws if a
      // column is absent, for example when the table schema no longer matches the entity.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
      final int _cursorIndexOfCheckInDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDateTime");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfPaidWaitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidWaitMinutes");
      // Presized from the row count; an empty table yields an empty list, never null.
      final List<CheckIn.SimpleCheckIn> _result = new ArrayList<CheckIn.SimpleCheckIn>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPointId;
        _tmpPointId = _cursor.getString(_cursorIndexOfPointId);
        final DateTime _tmpCheckInDateTime;
        // This column is read with no isNull check, so every stored row needs parseable date-time
        // text. A NULL or malformed value throws here and aborts the whole list.
        _tmpCheckInDateTime = DateTime.parse(_cursor.getString(_cursorIndexOfCheckInDateTime));
        final Double _tmpLatitude;
        // The isNull check matters because getDouble on a NULL column gives 0.0, which would turn
        // a missing coordinate into a real point at zero.
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Integer _tmpPaidWaitMinutes;
        // Same NULL handling for the integer column, where getInt would otherwise return 0.
        if (_cursor.isNull(_cursorIndexOfPaidWaitMinutes)) {
          _tmpPaidWaitMinutes = null;
        } else {
          _tmpPaidWaitMinutes = _cursor.getInt(_cursorIndexOfPaidWaitMinutes);
        }
        // Arguments follow the entity constructor's parameter order, not the cursor's column
        // order.
        final CheckIn.SimpleCheckIn _item = new CheckIn.SimpleCheckIn(_tmpOrderId,_tmpPointId,_tmpCheckInDateTime,_tmpLatitude,_tmpLongitude,_tmpPaidWaitMinutes);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on any exception from parsing; it closes the cursor before returning
      // the query to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by both keys and returns null when none matches; if several matched, only the
   * first would be mapped.
   */
  @Override
  public CheckIn.SimpleCheckIn getSimpleCheckIn(final String orderId, final String pointId) {
    final String _sql = "SELECT * FROM CheckInSimple WHERE orderId = ? AND pointId = ?";
    // 2 is the number of ? placeholders, bound next as orderId and then pointId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, orderId);
    _statement.bindString(2, pointId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
      final int _cursorIndexOfCheckInDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDateTime");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfPaidWaitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidWaitMinutes");
      final CheckIn.SimpleCheckIn _result;
      // moveToFirst is false on an empty result, which leads to the null branch below.
      if(_cursor.moveToFirst()) {
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPointId;
        _tmpPointId = _cursor.getString(_cursorIndexOfPointId);
        final DateTime _tmpCheckInDateTime;
        _tmpCheckInDateTime = DateTime.parse(_cursor.getString(_cursorIndexOfCheckInDateTime));
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Integer _tmpPaidWaitMinutes;
        if (_cursor.isNull(_cursorIndexOfPaidWaitMinutes)) {
          _tmpPaidWaitMinutes = null;
        } else {
          _tmpPaidWaitMinutes = _cursor.getInt(_cursorIndexOfPaidWaitMinutes);
        }
        _result = new CheckIn.SimpleCheckIn(_tmpOrderId,_tmpPointId,_tmpCheckInDateTime,_tmpLatitude,_tmpLongitude,_tmpPaidWaitMinutes);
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
   * Same single-insert transaction as insertSimpleCheckIn, through the photo adapter.
   */
  @Override
  public void insertPhotoCheckIn(final CheckIn.PhotoCheckIn checkIn) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhotoCheckIn.insert(checkIn);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Photo counterpart of deleteSimpleCheckIn, with the same order of acquire, transaction and
   * release.
   */
  @Override
  public void deletePhotoCheckIn(final String orderId, final String pointId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhotoCheckIn.acquire();
    _stmt.bindString(1, orderId);
    _stmt.bindString(2, pointId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePhotoCheckIn.release(_stmt);
    }
  }

  /**
   * Maps every CheckInPhoto row; beyond the simple columns, it reads the two recipient strings and
   * the photo blob.
   */
  @Override
  public List<CheckIn.PhotoCheckIn> getPhotoCheckIns() {
    final String _sql = "SELECT * FROM CheckInPhoto";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
      final int _cursorIndexOfCheckInDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDateTime");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRecipientPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPosition");
      final int _cursorIndexOfRecipientFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientFullName");
      final int _cursorIndexOfPaidWaitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidWaitMinutes");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final List<CheckIn.PhotoCheckIn> _result = new ArrayList<CheckIn.PhotoCheckIn>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPointId;
        _tmpPointId = _cursor.getString(_cursorIndexOfPointId);
        final DateTime _tmpCheckInDateTime;
        _tmpCheckInDateTime = DateTime.parse(_cursor.getString(_cursorIndexOfCheckInDateTime));
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        // The recipient text columns get the same isNull guard, so SQL NULL stays null rather than
        // being read as text.
        final String _tmpRecipientPosition;
        if (_cursor.isNull(_cursorIndexOfRecipientPosition)) {
          _tmpRecipientPosition = null;
        } else {
          _tmpRecipientPosition = _cursor.getString(_cursorIndexOfRecipientPosition);
        }
        final String _tmpRecipientFullName;
        if (_cursor.isNull(_cursorIndexOfRecipientFullName)) {
          _tmpRecipientFullName = null;
        } else {
          _tmpRecipientFullName = _cursor.getString(_cursorIndexOfRecipientFullName);
        }
        final Integer _tmpPaidWaitMinutes;
        if (_cursor.isNull(_cursorIndexOfPaidWaitMinutes)) {
          _tmpPaidWaitMinutes = null;
        } else {
          _tmpPaidWaitMinutes = _cursor.getInt(_cursorIndexOfPaidWaitMinutes);
        }
        final byte[] _tmpPhoto;
        // getBlob copies the whole image into a new array for each row, so this list holds every
        // stored photo in memory at once.
        _tmpPhoto = _cursor.getBlob(_cursorIndexOfPhoto);
        final CheckIn.PhotoCheckIn _item = new CheckIn.PhotoCheckIn(_tmpOrderId,_tmpPointId,_tmpCheckInDateTime,_tmpLatitude,_tmpLongitude,_tmpRecipientPosition,_tmpRecipientFullName,_tmpPaidWaitMinutes,_tmpPhoto);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Single-row photo lookup by key, returning null when absent, built the same way as
   * getSimpleCheckIn.
   */
  @Override
  public CheckIn.PhotoCheckIn getPhotoCheckIn(final String orderId, final String pointId) {
    final String _sql = "SELECT * FROM CheckInPhoto WHERE orderId = ? AND pointId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, orderId);
    _statement.bindString(2, pointId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
      final int _cursorIndexOfCheckInDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDateTime");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRecipientPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPosition");
      final int _cursorIndexOfRecipientFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientFullName");
      final int _cursorIndexOfPaidWaitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidWaitMinutes");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final CheckIn.PhotoCheckIn _result;
      if(_cursor.moveToFirst()) {
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPointId;
        _tmpPointId = _cursor.getString(_cursorIndexOfPointId);
        final DateTime _tmpCheckInDateTime;
        _tmpCheckInDateTime = DateTime.parse(_cursor.getString(_cursorIndexOfCheckInDateTime));
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final String _tmpRecipientPosition;
        if (_cursor.isNull(_cursorIndexOfRecipientPosition)) {
          _tmpRecipientPosition = null;
        } else {
          _tmpRecipientPosition = _cursor.getString(_cursorIndexOfRecipientPosition);
        }
        final String _tmpRecipientFullName;
        if (_cursor.isNull(_cursorIndexOfRecipientFullName)) {
          _tmpRecipientFullName = null;
        } else {
          _tmpRecipientFullName = _cursor.getString(_cursorIndexOfRecipientFullName);
        }
        final Integer _tmpPaidWaitMinutes;
        if (_cursor.isNull(_cursorIndexOfPaidWaitMinutes)) {
          _tmpPaidWaitMinutes = null;
        } else {
          _tmpPaidWaitMinutes = _cursor.getInt(_cursorIndexOfPaidWaitMinutes);
        }
        final byte[] _tmpPhoto;
        _tmpPhoto = _cursor.getBlob(_cursorIndexOfPhoto);
        _result = new CheckIn.PhotoCheckIn(_tmpOrderId,_tmpPointId,_tmpCheckInDateTime,_tmpLatitude,_tmpLongitude,_tmpRecipientPosition,_tmpRecipientFullName,_tmpPaidWaitMinutes,_tmpPhoto);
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
   * Signature insert, using the same transaction pattern as the other two inserts.
   */
  @Override
  public void insertSignatureCheckIn(final CheckIn.SignatureCheckIn checkIn) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSignatureCheckIn.insert(checkIn);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Signature delete, using the same pattern; the key is bound before the transaction starts.
   */
  @Override
  public void deleteSignatureCheckIn(final String orderId, final String pointId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSignatureCheckIn.acquire();
    _stmt.bindString(1, orderId);
    _stmt.bindString(2, pointId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSignatureCheckIn.release(_stmt);
    }
  }

  /**
   * Maps every CheckInSignature row; identical to the photo reader, except that column 9 is the
   * signature blob.
   */
  @Override
  public List<CheckIn.SignatureCheckIn> getSignatureCheckIns() {
    final String _sql = "SELECT * FROM CheckInSignature";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
      final int _cursorIndexOfCheckInDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDateTime");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRecipientPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPosition");
      final int _cursorIndexOfRecipientFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientFullName");
      final int _cursorIndexOfPaidWaitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidWaitMinutes");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final List<CheckIn.SignatureCheckIn> _result = new ArrayList<CheckIn.SignatureCheckIn>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPointId;
        _tmpPointId = _cursor.getString(_cursorIndexOfPointId);
        final DateTime _tmpCheckInDateTime;
        _tmpCheckInDateTime = DateTime.parse(_cursor.getString(_cursorIndexOfCheckInDateTime));
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final String _tmpRecipientPosition;
        if (_cursor.isNull(_cursorIndexOfRecipientPosition)) {
          _tmpRecipientPosition = null;
        } else {
          _tmpRecipientPosition = _cursor.getString(_cursorIndexOfRecipientPosition);
        }
        final String _tmpRecipientFullName;
        if (_cursor.isNull(_cursorIndexOfRecipientFullName)) {
          _tmpRecipientFullName = null;
        } else {
          _tmpRecipientFullName = _cursor.getString(_cursorIndexOfRecipientFullName);
        }
        final Integer _tmpPaidWaitMinutes;
        if (_cursor.isNull(_cursorIndexOfPaidWaitMinutes)) {
          _tmpPaidWaitMinutes = null;
        } else {
          _tmpPaidWaitMinutes = _cursor.getInt(_cursorIndexOfPaidWaitMinutes);
        }
        final byte[] _tmpSignature;
        // Each signature blob is copied in full, as with photos.
        _tmpSignature = _cursor.getBlob(_cursorIndexOfSignature);
        final CheckIn.SignatureCheckIn _item = new CheckIn.SignatureCheckIn(_tmpOrderId,_tmpPointId,_tmpCheckInDateTime,_tmpLatitude,_tmpLongitude,_tmpRecipientPosition,_tmpRecipientFullName,_tmpPaidWaitMinutes,_tmpSignature);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Single-row signature lookup; returns null when no row has this orderId and pointId.
   */
  @Override
  public CheckIn.SignatureCheckIn getSignatureCheckIn(final String orderId, final String pointId) {
    final String _sql = "SELECT * FROM CheckInSignature WHERE orderId = ? AND pointId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, orderId);
    _statement.bindString(2, pointId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "pointId");
      final int _cursorIndexOfCheckInDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDateTime");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRecipientPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPosition");
      final int _cursorIndexOfRecipientFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientFullName");
      final int _cursorIndexOfPaidWaitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "paidWaitMinutes");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final CheckIn.SignatureCheckIn _result;
      if(_cursor.moveToFirst()) {
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpPointId;
        _tmpPointId = _cursor.getString(_cursorIndexOfPointId);
        final DateTime _tmpCheckInDateTime;
        _tmpCheckInDateTime = DateTime.parse(_cursor.getString(_cursorIndexOfCheckInDateTime));
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final String _tmpRecipientPosition;
        if (_cursor.isNull(_cursorIndexOfRecipientPosition)) {
          _tmpRecipientPosition = null;
        } else {
          _tmpRecipientPosition = _cursor.getString(_cursorIndexOfRecipientPosition);
        }
        final String _tmpRecipientFullName;
        if (_cursor.isNull(_cursorIndexOfRecipientFullName)) {
          _tmpRecipientFullName = null;
        } else {
          _tmpRecipientFullName = _cursor.getString(_cursorIndexOfRecipientFullName);
        }
        final Integer _tmpPaidWaitMinutes;
        if (_cursor.isNull(_cursorIndexOfPaidWaitMinutes)) {
          _tmpPaidWaitMinutes = null;
        } else {
          _tmpPaidWaitMinutes = _cursor.getInt(_cursorIndexOfPaidWaitMinutes);
        }
        final byte[] _tmpSignature;
        _tmpSignature = _cursor.getBlob(_cursorIndexOfSignature);
        _result = new CheckIn.SignatureCheckIn(_tmpOrderId,_tmpPointId,_tmpCheckInDateTime,_tmpLatitude,_tmpLongitude,_tmpRecipientPosition,_tmpRecipientFullName,_tmpPaidWaitMinutes,_tmpSignature);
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
   * Returns an empty list because no TypeConverter is involved: DateTime is converted inline, by
   * toString on write and DateTime.parse on read.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
