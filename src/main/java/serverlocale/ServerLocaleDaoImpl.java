/*
 * Room DAO for the ServerLocale table, whose one column is apiCode. Each write runs in its own
 * transaction. The delete statement is shared and reused, and the read maps every row to a new
 * ServerLocale.
 */
package serverlocale;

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

import ru.mibetec.model.server_locale.local.ServerLocale;

/**
 * Maps ServerLocale to table ServerLocale, keyed by apiCode.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServerLocaleDaoImpl implements ServerLocaleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ServerLocale> __insertionAdapterOfServerLocale;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ServerLocaleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServerLocale = new EntityInsertionAdapter<ServerLocale>(__db) {
      @Override
      public String createQuery() {
        // A locale whose apiCode is already stored replaces the old row.
        return "INSERT OR REPLACE INTO `ServerLocale` (`apiCode`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerLocale value) {
        // A null apiCode is stored as SQL NULL.
        if (value.getApiCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getApiCode());
        }
      }
    };
    // Compiled once and lent out by acquire; every acquire must be paired with release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ServerLocale";
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // If executeUpdateDelete throws, the success mark is skipped and endTransaction rolls the
    // delete back. The statement is still released.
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
  public void insertAll(final List<ServerLocale> locales) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All locales go in one transaction, so the whole list is written or none of it is; an empty
      // list writes nothing.
      __insertionAdapterOfServerLocale.insert(locales);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ServerLocale> getAll() {
    final String _sql = "SELECT * FROM ServerLocale";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the table has no apiCode column.
      final int _cursorIndexOfApiCode = CursorUtil.getColumnIndexOrThrow(_cursor, "apiCode");
      // Sized to the row count; an empty table gives an empty list.
      final List<ServerLocale> _result = new ArrayList<ServerLocale>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL column becomes a null apiCode.
        final String _tmpApiCode = _cursor.isNull(_cursorIndexOfApiCode) ? null : _cursor.getString(_cursorIndexOfApiCode);
        _result.add(new ServerLocale(_tmpApiCode));
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even when reading fails.
      _cursor.close();
      _statement.release();
    }
  }

  // The entity needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
