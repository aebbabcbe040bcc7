/*
 * Stores attribution rows keyed by source. insert runs in its own transaction and replaces any row
 * with the same source. Both reads share one cursor-mapping helper that turns rows back into
 * Attribution objects. The source enum is stored by constant name, and campaign may be NULL.
 */
package ru.mibetec.model.attribution.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters.DateTimeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the Attribution table: one row per attribution source; the install time is stored as
 * ISO-8601 text.
 */
public final class AttributionDao_Impl implements AttributionDao {
  private final RoomDatabase __db;

  /**
   * Binds the four columns in the declared order. Because attributionSource is the table's primary
   * key, a second insert for the same source overwrites the first.
   */
  private final EntityInsertionAdapter<Attribution> __insertionAdapterOfAttribution;

  /**
   * One converter instance is created here and handles both directions of installTime, so no
   * converter needs to be supplied from outside.
   */
  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  public AttributionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttribution = new EntityInsertionAdapter<Attribution>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Attribution` (`attributionSource`,`mediaSource`,`campaign`,`installTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attribution value) {
        // The source is stored by name, the same form getByAttributionSource binds. Renaming a
        // constant makes valueOf fail on older rows.
        stmt.bindString(1, value.getAttributionSource().name());
        stmt.bindString(2, value.getMediaSource());
        if (value.getCampaign() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCampaign());
        }
        stmt.bindString(4, __dateTimeConverter.toDatabaseValue(value.getInstallTime()));
      }
    };
  }

  @Override
  public void insert(final Attribution attribution) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttribution.insert(attribution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Attribution> getAll() {
    // Returns an empty list when the table has no rows.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM Attribution", 0));
  }

  @Override
  public Attribution getByAttributionSource(final AttributionSource attributionSource) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Attribution WHERE attributionSource = ? LIMIT 1", 1);
    // The argument is bound by name, the same text insert writes, so the comparison matches stored
    // rows.
    _statement.bindString(1, attributionSource.name());
    final List<Attribution> _result = query(_statement);
    // The helper returns at most one element here: an empty list gives null, and otherwise its
    // only element is returned.
    return _result.isEmpty() ? null : _result.get(0);
  }

  /**
   * Shared by both reads: it maps every row in cursor order and always releases the statement it
   * is given, so a caller must not reuse that statement afterwards.
   */
  private List<Attribution> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttributionSource = CursorUtil.getColumnIndexOrThrow(_cursor, "attributionSource");
      final int _cursorIndexOfMediaSource = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSource");
      final int _cursorIndexOfCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign");
      final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
      final List<Attribution> _result = new ArrayList<Attribution>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Attribution(
            AttributionSource.valueOf(_cursor.getString(_cursorIndexOfAttributionSource)),
            _cursor.getString(_cursorIndexOfMediaSource),
            _cursor.isNull(_cursorIndexOfCampaign) ? null : _cursor.getString(_cursorIndexOfCampaign),
            __dateTimeConverter.fromDatabaseValue(_cursor.getString(_cursorIndexOfInstallTime))));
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
