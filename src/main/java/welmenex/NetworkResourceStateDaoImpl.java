/*
 * Writes and reads the last successful update time of a network resource, keyed by owner class
 * name and owner id. insert binds a record to a reusable INSERT OR REPLACE adapter. It runs that
 * in a transaction, which rolls back if binding or execution throws. readById binds both keys to a
 * pooled query and maps at most one row back. Cursor and query are released in finally on every
 * path.
 */
package welmenex;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import app.core.converter.IsoDateTimeCodec;

/**
 * Maps WelmeNexResourceDataRecord to table WelmeNexResource. lastSuccessfulUpdate is stored as
 * text through IsoDateTimeCodec.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkResourceStateDaoImpl implements NetworkResourceStateDao {
  // Database that both the insert transaction and the readById query run on.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by every insert.
  private final EntityInsertionAdapter<WelmeNexResourceDataRecord> __insertionAdapterOfWelmeNexResourceDataRecord;

  // One codec for both directions, so the text insert writes is the text readById parses.
  private final IsoDateTimeCodec __isoDateTimeCodec = new IsoDateTimeCodec();

  public NetworkResourceStateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWelmeNexResourceDataRecord = new EntityInsertionAdapter<WelmeNexResourceDataRecord>(__db) {
      @Override
      public String createQuery() {
        // One row per (ownerClassName, ownerId); saving the same pair again replaces it.
        return "INSERT OR REPLACE INTO `WelmeNexResource` (`ownerClassName`,`ownerId`,`lastSuccessfulUpdate`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WelmeNexResourceDataRecord value) {
        // ownerClassName and ownerId fill parameters 1 and 2, and a null key binds NULL.
        if (value.getOwnerClassName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOwnerClassName());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOwnerId());
        }
        // A time the codec formats as null is stored as NULL.
        final String _tmp = __isoDateTimeCodec.formatDateTime(value.getLastSuccessfulUpdate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
  }

  @Override
  public void insert(final WelmeNexResourceDataRecord record) {
    // Room check that this blocking call does not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWelmeNexResourceDataRecord.insert(record);
      // Without this mark, endTransaction rolls the row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WelmeNexResourceDataRecord readById(final String ownerClassName, final String ownerId) {
    final String _sql = "SELECT * FROM WelmeNexResource WHERE ownerClassName = ? AND ownerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key is bound as NULL; since = NULL is never true in SQL, such a lookup finds no row
    // and returns null.
    if (ownerClassName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerClassName);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs outside a transaction and without a cancellation signal; the cursor is closed in
    // finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOwnerClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerClassName");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfLastSuccessfulUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSuccessfulUpdate");
      final WelmeNexResourceDataRecord _result;
      // Only the first row is read, and an empty cursor gives null.
      if (_cursor.moveToFirst()) {
        final String _tmpOwnerClassName = _cursor.isNull(_cursorIndexOfOwnerClassName) ? null : _cursor.getString(_cursorIndexOfOwnerClassName);
        final String _tmpOwnerId = _cursor.isNull(_cursorIndexOfOwnerId) ? null : _cursor.getString(_cursorIndexOfOwnerId);
        final String _tmp = _cursor.isNull(_cursorIndexOfLastSuccessfulUpdate) ? null : _cursor.getString(_cursorIndexOfLastSuccessfulUpdate);
        // No null check follows, so whatever the codec returns, even null, goes into the record as
        // lastSuccessfulUpdate.
        final DateTime _tmpLastSuccessfulUpdate = __isoDateTimeCodec.parseDateTime(_tmp);
        _result = new WelmeNexResourceDataRecord(_tmpOwnerClassName, _tmpOwnerId, _tmpLastSuccessfulUpdate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so the database supplies no converters to this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
