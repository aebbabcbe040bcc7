/*
 * Stores and reads help sections and instructions in two Room tables, HelpSection and
 * HelpInstruction, with each row tagged by a HelpType. HelpTypeMapper turns a HelpType into the
 * text kept in the type column and back again, and every query filters on that column, so reads
 * and deletes act on one HelpType at a time. Writes use INSERT OR REPLACE, so a row whose id
 * already exists is overwritten rather than rejected. Each delete and each insert runs in its own
 * transaction; nothing here groups a delete and a following insert into one.
 */
package com.zenberel.delivery.model.help.local;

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

public final class HelpDaoImpl implements HelpDao {

  private final RoomDatabase database;

  /**
   * Binds HelpInstruction fields to the six placeholders in column order: id, sectionId, name,
   * url, sortOrder, type.
   */
  private final EntityInsertionAdapter<HelpInstruction> instructionInsertionAdapter;

  private final EntityInsertionAdapter<HelpSection> sectionInsertionAdapter;

  private final SharedSQLiteStatement deleteInstructionsQuery;

  private final SharedSQLiteStatement deleteSectionsQuery;

  /**
   * One mapper is shared by all binding and reading code, so the stored type text is produced and
   * parsed the same way in both directions.
   */
  private final HelpTypeMapper converter = new HelpTypeMapper();

  public HelpDaoImpl(RoomDatabase database) {
    this.database = database;
    this.instructionInsertionAdapter = new EntityInsertionAdapter<HelpInstruction>(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting an instruction whose id already exists removes the old row
        // and writes the new one, so re-inserting a list updates it in place.
        return "INSERT OR REPLACE INTO `HelpInstruction` (`id`,`sectionId`,`name`,`url`,`sortOrder`,`type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HelpInstruction entity) {
        statement.bindLong(1, entity.getId());
        // sectionId is a nullable Long, so an instruction may have no section; null is stored as
        // SQL NULL rather than 0.
        if (entity.getSectionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getSectionId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUrl());
        }
        // id and sortOrder are primitives, so they are always bound and never NULL.
        statement.bindLong(5, entity.getSortOrder());
        final String _tmp;
        // A null from the mapper is stored as SQL NULL, and such a row can never match the later
        // type == ? filters, because a comparison with NULL is never true.
        _tmp = converter.toName(entity.getType());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
      }
    };
    this.sectionInsertionAdapter = new EntityInsertionAdapter<HelpSection>(database) {
      @Override
      public String createQuery() {
        // Sections follow the same OR REPLACE rule, keyed by id.
        return "INSERT OR REPLACE INTO `HelpSection` (`id`,`name`,`sortOrder`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HelpSection entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getSortOrder());
        final String _tmp;
        _tmp = converter.toName(entity.getType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
    // SharedSQLiteStatement compiles this delete once and hands the same statement back on later
    // acquire calls while it is free.
    this.deleteInstructionsQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HelpInstruction WHERE type == ?";
        return _query;
      }
    };
    this.deleteSectionsQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HelpSection WHERE type == ?";
        return _query;
      }
    };
  }

  /**
   * Room needs no extra type converters registered for this DAO; HelpTypeMapper is called directly
   * instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteInstructions(HelpType type) {
    // Room's guard that fails if this blocking call runs while a suspending transaction is open on
    // the current thread.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteInstructionsQuery.acquire();
    final String _tmp;
    _tmp = converter.toName(type);
    // If the mapper yields null, NULL is bound and the delete removes no rows, since NULL equals
    // nothing in SQL.
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    // The single delete runs inside a transaction, so it either commits fully or rolls back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the statement returns to the shared slot only after
      // the transaction is closed, even if executeUpdateDelete threw.
      database.endTransaction();
      deleteInstructionsQuery.release(_stmt);
    }
  }

  /**
   * Touches only the HelpSection table; instruction rows of the same type are removed only by
   * deleteInstructions.
   */
  @Override
  public void deleteSections(HelpType type) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteSectionsQuery.acquire();
    final String _tmp;
    _tmp = converter.toName(type);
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
      deleteSectionsQuery.release(_stmt);
    }
  }

  @Override
  public List<HelpInstruction> getInstructions(HelpType type) {
    final String _sql = "SELECT * FROM HelpInstruction WHERE type == ?";
    // Room pools query objects by argument count; acquiring with 1 reserves a slot for the single
    // type argument, and the release in finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = converter.toName(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    database.assertNotSuspendingTransaction();
    // false uses the live cursor instead of copying it into memory first, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so a missing column fails
      // with an exception before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // The list is presized from the row count; a query with no matches returns an empty list,
      // never null.
      final List<HelpInstruction> _result = new ArrayList<HelpInstruction>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HelpInstruction _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpSectionId;
        // The isNull checks keep SQL NULL as Java null for nullable fields, because getLong or
        // getString alone would not report NULL that way.
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSectionId = null;
        } else {
          _tmpSectionId = _cursor.getLong(_cursorIndexOfSectionId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final int _tmpSortOrder;
        // sortOrder is read with getInt and no null check; a NULL in that column would be read as
        // 0.
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final HelpType _tmpType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        // Null type text is also passed to fromName; what comes back for null is up to
        // HelpTypeMapper.
        _tmpType = converter.fromName(_tmp_1);
        _item = new HelpInstruction(_tmpId,_tmpSectionId,_tmpName,_tmpUrl,_tmpSortOrder,_tmpType);
        _result.add(_item);
      }
      // Rows come back in SQLite's order; sortOrder is read but not used to sort here.
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HelpSection> getSections(HelpType type) {
    // Same read path as getInstructions, over the four HelpSection columns.
    final String _sql = "SELECT * FROM HelpSection WHERE type == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = converter.toName(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<HelpSection> _result = new ArrayList<HelpSection>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HelpSection _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final HelpType _tmpType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = converter.fromName(_tmp_1);
        _item = new HelpSection(_tmpId,_tmpName,_tmpSortOrder,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertInstructions(List<HelpInstruction> list) {
    database.assertNotSuspendingTransaction();
    // The whole list is written in one transaction, so a failure partway rolls back every row of
    // this call; an empty list writes nothing.
    database.beginTransaction();
    try {
      // insert iterates the list and binds each entity through the adapter's bind before executing
      // the statement.
      instructionInsertionAdapter.insert(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertSections(List<HelpSection> list) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Sections are written the same way, one statement execution per item inside the
      // transaction.
      sectionInsertionAdapter.insert(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
