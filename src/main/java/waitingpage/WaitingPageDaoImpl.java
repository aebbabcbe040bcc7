/*
 * Implements WaitingPageDao on a RoomDatabase with one insert-or-replace adapter and one query.
 * save writes the content in its own transaction. get selects by the page type's enum name and
 * maps the first row back, with null for each empty optional column or when no row matches.
 */
package waitingpage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.waitingpage.WaitingPageContent;

import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the WaitingPageContent table; the page type is stored by its enum name.
 */
public final class WaitingPageDaoImpl implements WaitingPageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WaitingPageContent> __insertionAdapterOfWaitingPageContent;

  public WaitingPageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWaitingPageContent = new EntityInsertionAdapter<WaitingPageContent>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites any row that conflicts on a unique or primary key instead
        // of failing.
        return "INSERT OR REPLACE INTO `WaitingPageContent` (`pageType`,`imageUrl`,`text`,`buttonText`,`buttonLink`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaitingPageContent value) {
        // A null page type throws here, and the name written is what valueOf reads back in get.
        stmt.bindString(1, value.getPageType().name());
        bindNullable(stmt, 2, value.getImageUrl());
        bindNullable(stmt, 3, value.getText());
        bindNullable(stmt, 4, value.getButtonText());
        bindNullable(stmt, 5, value.getButtonLink());
      }
    };
  }

  /**
   * Optional columns get SQL NULL when absent and text otherwise, so get can read them back as
   * null through isNull.
   */
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void save(final WaitingPageContent content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWaitingPageContent.insert(content);
      // Without marking success, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WaitingPageContent get(final WaitingPageContentPageType pageType) {
    // One placeholder, bound to the enum name just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WaitingPageContent WHERE pageType = ?", 1);
    _statement.bindString(1, pageType.name());
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonText");
      final int _cursorIndexOfButtonLink = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonLink");
      final WaitingPageContent _result;
      // Only the first matching row is read, and no match gives null.
      if (_cursor.moveToFirst()) {
        // valueOf throws when the stored name matches no current constant.
        _result = new WaitingPageContent(
            WaitingPageContentPageType.valueOf(_cursor.getString(_cursorIndexOfPageType)),
            _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl),
            _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText),
            _cursor.isNull(_cursorIndexOfButtonText) ? null : _cursor.getString(_cursorIndexOfButtonText),
            _cursor.isNull(_cursorIndexOfButtonLink) ? null : _cursor.getString(_cursorIndexOfButtonLink));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query are released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because the enum is converted inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
