/*
 * Stores and reads message topics in a local SQLite table through Room. The constructor prepares
 * an upsert adapter that maps each topic's id, order flag and name to statement parameters, and a
 * reusable delete statement. insert, deleteAll and getAll each wrap their work in a database
 * transaction, so a batch lands whole or not at all. Reads turn every row back into a MessageTopic
 * and restore the flag from its integer form.
 */
package com.zenberel.delivery.model.messages.topic.message.local;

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

public final class MessageTopicDaoImpl implements MessageTopicDao {

    private final RoomDatabase database;
    /**
     * Binds and runs the upsert once for each topic in a batch. A row that conflicts on a key is
     * replaced rather than raising an error.
     */
    private final EntityInsertionAdapter<MessageTopic> insertionAdapter;
    /**
     * One compiled DELETE is reused across calls; it must be acquired before use and released
     * afterwards.
     */
    private final SharedSQLiteStatement deleteAdapter;

    public MessageTopicDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MessageTopic>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MessageTopic` (`id`,`isOrderRelated`,`name`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageTopic value) {
                stmt.bindLong(1, value.getId());
                // SQLite has no boolean type, so the flag is stored as 1 or 0, and getAll reads
                // any non-zero value back as true.
                stmt.bindLong(2, value.isOrderRelated() ? 1L : 0L);
                // A null name is bound explicitly as SQL NULL instead of being passed to
                // bindString.
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM MessageTopic";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in finally, after it
        // ends, so it goes back to the pool even when the delete throws.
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
    public void insert(List<MessageTopic> topics) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // An empty list binds nothing and commits an empty transaction. If any row fails, the
            // transaction ends unsuccessfully and none of the batch is kept.
            this.insertionAdapter.insert(topics);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<MessageTopic> getAll() {
        final String _sql = "SELECT * FROM MessageTopic";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // The read runs inside a transaction, and setTransactionSuccessful is reached only after
        // every row has been mapped.
        this.database.beginTransaction();

        try {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);

            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfIsOrderRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrderRelated");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                // The list is sized from the row count, so an empty table yields an empty list and
                // never null.
                final List<MessageTopic> _result = new ArrayList<>(_cursor.getCount());

                while (_cursor.moveToNext()) {
                    final long _item_id = _cursor.getLong(_cursorIndexOfId);
                    final boolean _item_isOrderRelated = _cursor.getInt(_cursorIndexOfIsOrderRelated) != 0;
                    final String _item_name;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _item_name = null;
                    } else {
                        _item_name = _cursor.getString(_cursorIndexOfName);
                    }

                    final MessageTopic _item = new MessageTopic(_item_id, _item_isOrderRelated, _item_name);
                    _result.add(_item);
                }

                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }
}
