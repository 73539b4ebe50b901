package app.data.bonus;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.j_2;
import androidx.room.w_2;

import java.util.Collections;
import java.util.List;

import n2.k_2;

import ru.mibetec.model.bonus.local.BonusState;

/**
 * Each operation runs in its own transaction. If a method throws before setTransactionSuccessful,
 * endTransaction rolls that transaction back.
 */
public final class BonusStateDaoImpl implements BonusStateDao {
  private final RoomDatabase __db;

  private final j_2 __insertionAdapterOfBonusStateRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BonusStateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBonusStateRecord = new j_2(__db) {
      @Override
      public String e() {
        // With OR REPLACE, a row that hits a constraint conflict replaces the existing row instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `BonusStateRecord` (`json`) VALUES (?)";
      }

      @Override
      public void i(k_2 stmt, Object value) {
        bind(stmt, (BonusStateRecord) value);
      }

      public void bind(k_2 stmt, BonusStateRecord value) {
        // A null json is bound through a separate call rather than passed as a string.
        if (value.getJson() == null) {
          stmt.M1(1);
        } else {
          stmt.a1(1, value.getJson());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM BonusStateRecord";
        return _query;
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void save(String json) {
    // The default save logic runs inside one transaction, so every DAO call it makes commits or
    // rolls back together.
    __db.beginTransaction();
    try {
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
      __insertionAdapterOfBonusStateRecord.k(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in finally after it
    // ends, even when execution throws.
    final k_2 _stmt = __preparedStmtOfDeleteAll.b();
    __db.beginTransaction();
    try {
      _stmt.x();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  @Override
  public BonusStateRecord getLatest() {
    final String _sql = "SELECT * FROM BonusStateRecord";
    final w_2 _statement = w_2.f(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = m2.b_2.b(__db, _statement, false, null);
      try {
        final int _cursorIndexOfJson = m2.a_2.e(_cursor, "json");
        final BonusStateRecord _result;
        // An empty table gives null; only the first row the cursor yields is read.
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
        // The cursor and statement are released before the transaction ends.
        _cursor.close();
        _statement.j();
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
