/*
 * Stores MessageTopicRow records in the MessageTopic SQLite table through Room. The constructor
 * prepares an insertion adapter and a reusable DELETE statement. insertAll, clear and getAll each
 * wrap their work in a transaction that is marked successful only after the work finishes, so an
 * exception rolls it back. getAll maps columns to rows by name and turns the stored 0 or 1 back
 * into a boolean.
 */
package com.zenberel.delivery.model.messages.topic.message.local;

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

public final class MessageTopicDao_Impl implements MessageTopicDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageTopicRow> __insertionAdapterOfMessageTopicRow;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public MessageTopicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that violates a uniqueness constraint overwrites the existing
    // one instead of failing the batch.
    this.__insertionAdapterOfMessageTopicRow = new EntityInsertionAdapter<MessageTopicRow>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MessageTopic` (`id`,`isOrderRelated`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageTopicRow value) {
        statement.bindLong(1, value.getId());
        final int _tmp;
        // SQLite has no boolean type, so isEnabled() is stored as 1 for true and 0 for false.
        _tmp = value.isEnabled() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // Null names are written as SQL NULL through a separate call, which keeps them distinct
        // from empty strings.
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MessageTopic";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired once per call and released in finally, so the next caller
    // can reuse it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void insertAll(List<MessageTopicRow> rows) {
    // All rows go in within one transaction: either the whole list is written or, if any insert
    // throws, none is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageTopicRow.insert(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MessageTopicRow> getAll() {
    final String _sql = "SELECT * FROM MessageTopic";
    // Zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Indices are looked up by column name, so column order in SELECT * does not matter; a
        // missing column throws.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfIsOrderRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrderRelated");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final List<MessageTopicRow> _result = new ArrayList<MessageTopicRow>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final MessageTopicRow _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final boolean _tmpIsOrderRelated;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsOrderRelated);
          // Any nonzero stored value reads back as true.
          _tmpIsOrderRelated = _tmp != 0;
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item = new MessageTopicRow(_tmpId, _tmpIsOrderRelated, _tmpName);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and query object are freed before the transaction ends, whether mapping
        // succeeds or throws. An empty table yields an empty list.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
