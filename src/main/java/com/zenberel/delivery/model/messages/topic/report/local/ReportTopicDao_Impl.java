/*
 * Persists ReportTopicRow records in the ReportTopic SQLite table via Room. A prepared insertion
 * adapter and a shared DELETE statement are built once in the constructor. Each public operation
 * then runs inside its own transaction, committed only after its work completes, so a thrown
 * exception leaves the table unchanged. Rows hold just an id and a nullable name.
 */
package com.zenberel.delivery.model.messages.topic.report.local;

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

public final class ReportTopicDao_Impl implements ReportTopicDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReportTopicRow> __insertionAdapterOfReportTopicRow;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ReportTopicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE makes a conflicting insert overwrite the existing row rather than abort the
    // batch.
    this.__insertionAdapterOfReportTopicRow = new EntityInsertionAdapter<ReportTopicRow>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ReportTopic` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReportTopicRow value) {
        statement.bindLong(1, value.getId());
        // Null names are kept as SQL NULL and read back as null in getAll.
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReportTopic";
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
    // Acquire and release bracket the delete, so the compiled statement returns for reuse even
    // when execution fails.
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
  public void insertAll(List<ReportTopicRow> rows) {
    __db.assertNotSuspendingTransaction();
    // Inserting the whole list in one transaction makes the insert all-or-nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportTopicRow.insert(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReportTopicRow> getAll() {
    final String _sql = "SELECT * FROM ReportTopic";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions come from names, not from SELECT * order; getColumnIndexOrThrow fails
        // fast if a column is absent.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        // getCount presizes the list. With an empty table the loop never runs and an empty list is
        // returned.
        final List<ReportTopicRow> _result = new ArrayList<ReportTopicRow>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ReportTopicRow _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item = new ReportTopicRow(_tmpId, _tmpName);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row is mapped; the outer finally
        // then ends it.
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
}
