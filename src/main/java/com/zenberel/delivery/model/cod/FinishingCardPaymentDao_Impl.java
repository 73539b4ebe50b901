/*
 * Persists CodPaymentData in the `FinishingCardPayment` table through Room. insert writes one
 * record and remove deletes one by codPaymentId, each in its own transaction. getByOrderAndAddress
 * and getAll read without a transaction and rebuild records from the cursor. The data column holds
 * the JSON object as text and the timestamp column holds the date-time as text, both converted by
 * the two shared converter instances. Reads throw if either value comes back null.
 */
package com.zenberel.delivery.model.cod;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONObject;

import app.core.converter.IsoDateTimeCodec;
import app.core.converter.JsonObjectConverter;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FinishingCardPaymentDao_Impl implements FinishingCardPaymentDao {
  private final RoomDatabase __db;

  // Writes codPaymentId, orderId, addressId, data and timestamp. With INSERT OR REPLACE, a row
  // that clashes with an existing one on a unique key is overwritten instead of failing.
  private final EntityInsertionAdapter<CodPaymentData> __insertionAdapterOfCodPaymentData;

  private final JsonObjectConverter __jsonObjectConverter = new JsonObjectConverter();

  private final IsoDateTimeCodec __isoDateTimeCodec = new IsoDateTimeCodec();

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  public FinishingCardPaymentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCodPaymentData = new EntityInsertionAdapter<CodPaymentData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FinishingCardPayment` (`codPaymentId`,`orderId`,`addressId`,`data`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CodPaymentData value) {
        // The entity id goes into the codPaymentId column, the same column remove matches on and
        // the readers map back to the id.
        stmt.bindLong(1, value.getId());
        // Null order and address ids are stored as SQL NULL.
        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }
        if (value.getAddressId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddressId());
        }
        final String _tmp;
        // The JSON object is stored as the converter's string. A null result is bound as NULL,
        // which both readers reject.
        _tmp = __jsonObjectConverter.fromJsonObject(value.getData());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        // The timestamp follows the same pattern: a null formatted value is stored as NULL and
        // makes later reads throw.
        _tmp_1 = __isoDateTimeCodec.formatDateTime(value.getTimestamp());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    // The statement is compiled once. remove binds the id, runs it and releases it, so each call
    // must pair acquire with release.
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FinishingCardPayment WHERE codPaymentId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CodPaymentData codPaymentData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If binding or the insert throws, setTransactionSuccessful is skipped and endTransaction
      // rolls back.
      __insertionAdapterOfCodPaymentData.insert(codPaymentData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final int codPaymentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    // The id is bound before the transaction starts. Deleting an id with no row changes nothing
    // and raises no error.
    _stmt.bindLong(1, codPaymentId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction inside finally, so the statement goes back for reuse even
      // if the delete throws.
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  @Override
  public CodPaymentData getByOrderAndAddress(final String orderId, final String addressId) {
    final String _sql = "SELECT * FROM FinishingCardPayment WHERE orderId = ? AND addressId = ?";
    // Pooled query with two bind slots, filled in order: orderId at 1 and addressId at 2. The
    // release in finally hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as NULL. Since `orderId = NULL` is never true in SQL, the lookup
    // then finds nothing and returns null.
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    if (addressId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, addressId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codPaymentId");
      final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfAddressId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
      final int _cursorIndexOfData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final CodPaymentData _result;
      // Only the first matching row is used, and the query sets no order, so when several rows
      // share the same order and address it does not fix which one comes first. When no row
      // matches, the result is null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
        final JSONObject _tmpData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfData);
        }
        _tmpData = __jsonObjectConverter.toJsonObject(_tmp);
        // A NULL data column, or a value the converter turns into null, throws
        // IllegalStateException instead of returning a record with null data.
        if(_tmpData == null) {
          throw new IllegalStateException("Expected non-null org.json.JSONObject, but it was null.");
        }
        final DateTime _tmpTimestamp;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTimestamp);
        }
        _tmpTimestamp = __isoDateTimeCodec.parseDateTime(_tmp_1);
        // Likewise, a timestamp that parses to null aborts the lookup with IllegalStateException.
        if(_tmpTimestamp == null) {
          throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
        }
        _result = new CodPaymentData(_tmpId,_tmpOrderId,_tmpAddressId,_tmpData,_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CodPaymentData> getAll() {
    final String _sql = "SELECT * FROM FinishingCardPayment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codPaymentId");
      final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfAddressId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
      final int _cursorIndexOfData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // The list is sized to the row count. An empty table yields an empty list, and one bad row
      // fails the whole call.
      final List<CodPaymentData> _result = new ArrayList<CodPaymentData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CodPaymentData _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
        final JSONObject _tmpData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfData);
        }
        _tmpData = __jsonObjectConverter.toJsonObject(_tmp);
        if(_tmpData == null) {
          throw new IllegalStateException("Expected non-null org.json.JSONObject, but it was null.");
        }
        final DateTime _tmpTimestamp;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfTimestamp);
        }
        _tmpTimestamp = __isoDateTimeCodec.parseDateTime(_tmp_1);
        // As in getByOrderAndAddress, a null timestamp throws, and the rows already collected are
        // discarded.
        if(_tmpTimestamp == null) {
          throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
        }
        _item = new CodPaymentData(_tmpId,_tmpOrderId,_tmpAddressId,_tmpData,_tmpTimestamp);
        _result.add(_item);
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
