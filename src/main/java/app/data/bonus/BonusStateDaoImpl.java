/*
 * Stores bonus state as rows of one text column, json, in the BonusStateRecord table through Room.
 * Writes use a prepared INSERT OR REPLACE adapter and a shared DELETE statement. Reads use a
 * one-off SELECT, and the first row it returns becomes a BonusStateRecord. Each method does its
 * work inside a transaction on the shared RoomDatabase. save and getBonusState pass this DAO to
 * the interface's DefaultImpls bodies. Any insert or deleteAll run from save nests its own begin
 * and end inside save's transaction.
 */
package app.data.bonus;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

import ru.mibetec.model.bonus.local.BonusState;

public final class BonusStateDaoImpl implements BonusStateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBonusStateRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BonusStateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBonusStateRecord = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BonusStateRecord` (`json`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        // Room hands entities over untyped, and this cast routes them to the typed overload below,
        // so a value of any other class fails here with ClassCastException.
        bind(stmt, (BonusStateRecord) value);
      }

      public void bind(SupportSQLiteStatement stmt, BonusStateRecord value) {
        // Index 1 is the single ? in the INSERT, and a null json is written as SQL NULL through
        // bindNull.
        if (value.getJson() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJson());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BonusStateRecord";
        return _query;
      }
    };
  }

  /**
   * No type converters are listed because the only column is a plain String.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void save(String json) {
    __db.beginTransaction();
    try {
      // The commit happens only if the default body returns normally. If it throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back everything done inside.
      BonusStateDao.DefaultImpls.save(this, json);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final BonusStateRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBonusStateRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is acquired before the transaction and released in the finally after
    // it ends, so the shared instance is returned even when the delete throws.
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
  public BonusStateRecord getLatest() {
    // The query has no ORDER BY or LIMIT, so the cursor may hold several rows and only the first
    // one read is kept.
    final String _sql = "SELECT * FROM BonusStateRecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "json");
        final BonusStateRecord _result;
        // An empty table gives null rather than an exception, and a row whose json is NULL gives a
        // record holding a null json.
        if (_cursor.moveToFirst()) {
          final String _tmpJson;
          if (_cursor.isNull(_cursorIndexOfJson)) {
            _tmpJson = null;
          } else {
            _tmpJson = _cursor.getString(_cursorIndexOfJson);
          }
          _result = new BonusStateRecord(_tmpJson);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and the pooled query are released here, before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BonusState getBonusState() {
    return BonusStateDao.DefaultImpls.getBonusState(this);
  }
}
