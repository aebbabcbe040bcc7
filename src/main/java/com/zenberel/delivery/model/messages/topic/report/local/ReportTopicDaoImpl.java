/*
 * Keeps report topics, each an id and an optional name, in a local SQLite table through Room. The
 * constructor builds an upsert adapter and a reusable delete statement. insert and deleteAll run
 * these inside a transaction, and getAll maps every stored row back to a ReportTopic within a
 * transaction of its own.
 */
package com.zenberel.delivery.model.messages.topic.report.local;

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

public final class ReportTopicDaoImpl implements ReportTopicDao {

    private final RoomDatabase database;
    /**
     * Upserts each topic of a batch by binding the id and then the name to the two placeholders,
     * in that order. A row that clashes on a key is overwritten.
     */
    private final EntityInsertionAdapter<ReportTopic> insertionAdapter;
    private final SharedSQLiteStatement deleteAdapter;

    public ReportTopicDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ReportTopic>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ReportTopic` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReportTopic value) {
                stmt.bindLong(1, value.getId());
                // A null name becomes SQL NULL, and getAll turns NULL back into null, so a missing
                // name survives the round trip.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ReportTopic";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Acquiring before beginTransaction and releasing in finally, after endTransaction, keeps
        // the shared statement from leaking when the delete fails.
        SupportSQLiteStatement stmt = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(stmt);
        }
    }

    @Override
    public void insert(List<ReportTopic> topics) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All rows commit together. A failure on any one leaves setTransactionSuccessful
            // unreached, so endTransaction rolls the whole batch back.
            this.insertionAdapter.insert(topics);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<ReportTopic> getAll() {
        final String _sql = "SELECT * FROM ReportTopic";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);

            try {
                // Columns are looked up by name, so a table without an id or name column makes
                // this throw rather than read the wrong data.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final List<ReportTopic> _result = new ArrayList<>(_cursor.getCount());

                while (_cursor.moveToNext()) {
                    final long _item_id = _cursor.getLong(_cursorIndexOfId);
                    final String _item_name;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _item_name = null;
                    } else {
                        _item_name = _cursor.getString(_cursorIndexOfName);
                    }

                    final ReportTopic _item = new ReportTopic(_item_id, _item_name);
                    _result.add(_item);
                }

                database.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor and the query are released before the outer finally ends the
                // transaction, whether the mapping succeeds or throws.
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }
}
