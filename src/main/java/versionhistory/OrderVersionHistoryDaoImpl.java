/*
 * Stores and reads order versions on a Room database. The constructor prepares one insertion
 * adapter and three reusable delete statements. Each write method checks that it is not inside a
 * suspending transaction. It then runs its statement in a transaction, marks it successful and
 * ends it in finally, so a thrown error rolls the change back. getAll maps each row back with the
 * same codec and serializer that insert writes with, so both directions stay in step.
 */
package versionhistory;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.core.converter.IsoDateTimeCodec;
import app.data.order.OrderSerializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import ru.mibetec.model.order.local.Order;

/**
 * Room-backed OrderVersionHistoryDao over table OrderVersionHistoryRecord. The record date is
 * stored as text through IsoDateTimeCodec and the order as a blob through OrderSerializer.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderVersionHistoryDaoImpl implements OrderVersionHistoryDao {
  // Database that every statement and query here runs on, and whose transactions wrap each write.
  private final RoomDatabase __db;

  // Built once in the constructor; insert binds each record to its INSERT OR REPLACE statement.
  private final EntityInsertionAdapter<OrderVersionRecord> __insertionAdapterOfOrderVersionRecord;

  // Shared statements hand out a reusable compiled statement on acquire; each must be released
  // after use so the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrderHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One codec instance serves insert, deleteOlderThan and getAll, so the text written and the text
  // compared or parsed have the same form.
  private final IsoDateTimeCodec __dateTimeConverter = new IsoDateTimeCodec();

  // Writes the order to the blob column and turns it back into an Order in getAll.
  private final OrderSerializer __orderConverter = new OrderSerializer();

  public OrderVersionHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderVersionRecord = new EntityInsertionAdapter<OrderVersionRecord>(__db) {
      @Override
      public String createQuery() {
        // Keyed by (orderId, orderVersion): recording the same version again replaces the row.
        return "INSERT OR REPLACE INTO `OrderVersionHistoryRecord` (`orderId`,`orderVersion`,`recordDate`,`order`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderVersionRecord value) {
        // Parameters are numbered from 1 in the column order of the INSERT: orderId, orderVersion,
        // recordDate, order; a null id binds NULL.
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        // orderVersion is a plain int and is bound without a null check.
        stmt.bindLong(2, value.getOrderVersion());
        // A date the codec formats as null is stored as NULL, and getAll throws
        // IllegalStateException if it parses back to null.
        final String _tmp = __dateTimeConverter.formatDateTime(value.getRecordDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // An order serialized to null is stored as NULL, and getAll throws if deserialize gives
        // null for it.
        final byte[] _tmp_1 = __orderConverter.serialize(value.getOrder());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteOrderHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM OrderVersionHistoryRecord WHERE orderId = ?";
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is between texts written by the codec, not parsed times, so rows go by
        // how those strings sort.
        return "DELETE FROM OrderVersionHistoryRecord WHERE recordDate < ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM OrderVersionHistoryRecord";
      }
    };
  }

  @Override
  public void insert(final OrderVersionRecord record) {
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderVersionRecord.insert(record);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOrderHistory(final String orderId) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so a failure
    // still returns it for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrderHistory.acquire();
    // A null id binds NULL, and since = NULL is never true in SQL, such a call deletes no rows.
    if (orderId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, orderId);
    }
    __db.beginTransaction();
    try {
      // Removes every stored version of the order, whatever its version number.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrderHistory.release(_stmt);
    }
  }

  @Override
  public void deleteOlderThan(final DateTime time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    // If the codec gives null for the time, recordDate < NULL matches no row and nothing is
    // deleted.
    final String _tmp = __dateTimeConverter.formatDateTime(time);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Same pattern as the other deletes, with no parameter to bind.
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
  public List<OrderVersionRecord> getAll() {
    // No WHERE and no ORDER BY, so all rows come in the order SQLite yields them;
    // OrderVersionHistory.getEntry takes the first match from this list.
    final String _sql = "SELECT * FROM OrderVersionHistoryRecord";
    // Query with 0 arguments, taken from Room's pool and released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Read outside a transaction and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, and a missing column throws rather than reading a wrong index.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfOrderVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "orderVersion");
      final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recordDate");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<OrderVersionRecord> _result = new ArrayList<OrderVersionRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // NULL cells are turned into null before conversion instead of being read with getString
        // or getBlob.
        final String _tmpOrderId = _cursor.isNull(_cursorIndexOfOrderId) ? null : _cursor.getString(_cursorIndexOfOrderId);
        final int _tmpOrderVersion = _cursor.getInt(_cursorIndexOfOrderVersion);
        final String _tmp = _cursor.isNull(_cursorIndexOfRecordDate) ? null : _cursor.getString(_cursorIndexOfRecordDate);
        final DateTime _tmpRecordDate = __dateTimeConverter.parseDateTime(_tmp);
        // One row whose date or order does not convert fails the whole call with
        // IllegalStateException, and no partial list is returned.
        if (_tmpRecordDate == null) {
          throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
        }
        final byte[] _tmp_1 = _cursor.isNull(_cursorIndexOfOrder) ? null : _cursor.getBlob(_cursorIndexOfOrder);
        final Order _tmpOrder = __orderConverter.deserialize(_tmp_1);
        if (_tmpOrder == null) {
          throw new IllegalStateException("Expected non-null ru.mibetec.model.order.local.Order, but it was null.");
        }
        _result.add(new OrderVersionRecord(_tmpOrderId, _tmpOrderVersion, _tmpRecordDate, _tmpOrder));
      }
      return _result;
    } finally {
      // Cursor and query are freed even when a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so the database supplies no converters to this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
