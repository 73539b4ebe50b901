/*
 * Stores PaidWaitingInterruption records (order id, address id, timestamp) in the Room table of
 * that name and reads them back as objects. Timestamps cross the database as strings, formatted
 * and parsed by one IsoDateTimeCodec. The constructor builds the insertion adapter and the delete
 * statement once, and later calls reuse them. Every write runs inside a database transaction, and
 * reads map each cursor row into a new object.
 */
package com.zenberel.delivery.model.order.waiting;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import app.core.converter.IsoDateTimeCodec;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PaidWaitingInterruptionDaoImpl implements PaidWaitingStorage {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  /**
   * The same codec instance formats timestamps when binding inserts and parses them in getItems.
   */
  private final IsoDateTimeCodec converter = new IsoDateTimeCodec();

  private final SharedSQLiteStatement deleteStatement;

  public PaidWaitingInterruptionDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing key overwrite it rather than
        // abort the insert.
        return "INSERT OR REPLACE INTO `PaidWaitingInterruption` (`orderId`,`addressId`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement __stmt, Object value) {
        bindEntity(__stmt, (PaidWaitingInterruption) value);
      }

      // Bind indexes are 1-based and follow the column order of the INSERT. Null ids are bound as
      // SQL NULL rather than passed to bindString.
      public void bindEntity(SupportSQLiteStatement __stmt, PaidWaitingInterruption value) {
        if (value.getOrderId() == null) {
          __stmt.bindNull(1);
        } else {
          __stmt.bindString(1, value.getOrderId());
        }
        if (value.getAddressId() == null) {
          __stmt.bindNull(2);
        } else {
          __stmt.bindString(2, value.getAddressId());
        }
        // If the codec returns null for a timestamp, column 3 is stored as NULL, and getItems
        // later refuses such a row.
        final String _tmp = converter.formatDateTime(value.getTimestamp());
        if (_tmp == null) {
          __stmt.bindNull(3);
        } else {
          __stmt.bindString(3, _tmp);
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so executing it removes every row in the table.
        final String _query = "DELETE from PaidWaitingInterruption";
        return _query;
      }
    };
  }

  // This DAO needs no type converter classes.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void addItems(final List<PaidWaitingInterruption> items) {
    // Room's guard that throws if this blocking call is made from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list goes in one transaction: a failure on any row skips
      // setTransactionSuccessful, so endTransaction rolls back every row of this call.
      insertionAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released after endTransaction in
    // the finally block, so it returns for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.execute();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<PaidWaitingInterruption> getItems() {
    final String _sql = "SELECT * from PaidWaitingInterruption";
    // The query has no placeholders, hence zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndex(_cursor, "orderId");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndex(_cursor, "addressId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
      // Sized to the row count. An empty table yields an empty list, not null.
      final List<PaidWaitingInterruption> _result = new ArrayList<PaidWaitingInterruption>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaidWaitingInterruption _item;
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpAddressId;
        if (_cursor.isNull(_cursorIndexOfAddressId)) {
          _tmpAddressId = null;
        } else {
          _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
        }
        final DateTime _tmpTimestamp;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        // A row whose timestamp is NULL or that the codec parses to null aborts the whole read
        // with IllegalStateException. Rows already collected are discarded.
        final DateTime _tmp_1 = converter.parseDateTime(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
        } else {
          _tmpTimestamp = _tmp_1;
        }
        _item = new PaidWaitingInterruption(_tmpOrderId,_tmpAddressId,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replaceItems(List<PaidWaitingInterruption> items) {
    database.beginTransaction();
    try {
      // Runs the interface's default replaceItems with this DAO inside one outer transaction, so
      // its steps commit together or roll back together.
      PaidWaitingStorage.DefaultImpls.replaceItems(PaidWaitingInterruptionDaoImpl.this, items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
