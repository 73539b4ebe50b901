/*
 * Stores and reads Bank rows in the `Bank` table through Room: insert writes a list, getAll maps
 * each row back into a Bank, and clear deletes every row. Each of the three runs in its own
 * transaction, which is marked successful only once its work completes, so a failure rolls it
 * back. The fee column is held as text and converted to and from BigDecimal by the one converter
 * instance.
 */
package com.zenberel.delivery.model.banks.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.core.converter.BigDecimalConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BankDao_Impl implements BankDao {
  private final RoomDatabase __db;

  // Binds one Bank per row. With INSERT OR REPLACE, a row that clashes with an existing one on a
  // unique key overwrites it instead of failing.
  private final EntityInsertionAdapter<Bank> __insertionAdapterOfBank;

  private final BigDecimalConverter __bigDecimalConverter = new BigDecimalConverter();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public BankDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBank = new EntityInsertionAdapter<Bank>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Bank` (`id`,`localName`,`courierWithdrawalFee`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bank value) {
        stmt.bindLong(1, value.getId());
        if (value.getLocalName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalName());
        }
        final String _tmp;
        // The fee is stored as the converter's string. A null result is bound as NULL, and getAll
        // later rejects that.
        _tmp = __bigDecimalConverter.fromBigDecimal(value.getCourierWithdrawalFee());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    // The statement is compiled once and handed out by acquire. Callers must release it so that
    // the next call can reuse it.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Bank";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Bank> banks) {
    // Fails fast if called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any bind or insert throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back the whole list, so no partial batch is kept.
      __insertionAdapterOfBank.insert(banks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after endTransaction, so the shared statement goes back even when the
      // delete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<Bank> getAll() {
    final String _sql = "SELECT * FROM Bank";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction. Because setTransactionSuccessful comes after the loop, a row
    // that fails mapping throws first and the transaction ends unmarked.
    __db.beginTransaction();
    try {
      final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfLocalName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localName");
        final int _cursorIndexOfCourierWithdrawalFee = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "courierWithdrawalFee");
        // The list is sized from the cursor's row count. An empty table gives an empty list, never
        // null.
        final List<Bank> _result = new ArrayList<Bank>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Bank _item;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpLocalName;
          if (_cursor.isNull(_cursorIndexOfLocalName)) {
            _tmpLocalName = null;
          } else {
            _tmpLocalName = _cursor.getString(_cursorIndexOfLocalName);
          }
          final BigDecimal _tmpCourierWithdrawalFee;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCourierWithdrawalFee)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCourierWithdrawalFee);
          }
          _tmpCourierWithdrawalFee = __bigDecimalConverter.toBigDecimal(_tmp);
          // A stored NULL fee, or any value the converter turns into null, aborts the whole read
          // with IllegalStateException.
          if(_tmpCourierWithdrawalFee == null) {
            throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
          }
          _item = new Bank(_tmpId,_tmpLocalName,_tmpCourierWithdrawalFee);
          _result.add(_item);
        }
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
