/*
 * Room-based implementation of the session DAO that writes, clears and reads
 * AccountSecuritySessionData rows in one SQLite table. The constructor prepares an insertion
 * adapter and a reusable delete statement, both bound to the given database. Each public method
 * then runs inside its own transaction, which commits only once setTransactionSuccessful has been
 * reached. The verificationSpec column holds a JSON string written and parsed by a
 * VerificationSpecConverter. isFirstUpload is stored as 0 or 1.
 */
package ru.mibetec.model.account_security.local;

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

import ru.mibetec.model.shared.registration.VerificationSpec;
import ru.mibetec.model.shared.registration.VerificationSpecConverter;

public final class AccountSecuritySessionDaoImpl implements AccountSecuritySessionDao {
    private final RoomDatabase __db;

    /**
     * Binds one entity to the INSERT OR REPLACE statement; it is created once in the constructor
     * and reused for every insert.
     */
    private final EntityInsertionAdapter<AccountSecuritySessionData> __insertionAdapterOfAccountSecuritySessionData;

    /**
     * Turns a VerificationSpec into the JSON text stored in the verificationSpec column and back
     * again; bind and getAll both use it.
     */
    private final VerificationSpecConverter __verificationSpecConverter = new VerificationSpecConverter();

    /**
     * Pooled DELETE statement; every acquire must be paired with a release so the compiled
     * statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AccountSecuritySessionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAccountSecuritySessionData = new EntityInsertionAdapter<AccountSecuritySessionData>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with an existing row on a unique or
                // primary key replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `AccountSecuritySessionData` (`phoneNumber`,`verificationCode`,`verificationSpec`,`isFirstUpload`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AccountSecuritySessionData entity) {
                // Parameter indexes are 1-based and follow the column order in the query above;
                // null strings are bound as SQL NULL.
                if (entity.getPhoneNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPhoneNumber());
                }
                if (entity.getVerificationCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getVerificationCode());
                }
                final String _tmp;
                _tmp = __verificationSpecConverter.toJson(entity.getVerificationSpec());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0; getAll reads
                // any non-zero value back as true.
                final int _tmp_1 = entity.isFirstUpload() ? 1 : 0;
                statement.bindLong(4, _tmp_1);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AccountSecuritySessionData";
                return _query;
            }
        };
    }

    // This DAO needs no type converters supplied from outside.
    public static List<Class<?>> getConverterClasses() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final AccountSecuritySessionData sessionData) {
        // Guards against running this blocking call inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAccountSecuritySessionData.insert(sessionData);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction rolls back unless setTransactionSuccessful was reached, so an
            // exception from insert leaves the table unchanged.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally, so it returns
        // to the pool even when the delete throws.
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
    public List<AccountSecuritySessionData> getAll() {
        final String _sql = "SELECT * FROM AccountSecuritySessionData";
        // The query takes zero bind arguments. The query object is pooled and must be released
        // after use, which the inner finally does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The whole read runs inside one transaction, so every row comes from the same database
        // state.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Column indexes are looked up by name once, before the loop; if a column is
                // missing, this throws instead of reading the wrong field.
                final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                final int _cursorIndexOfVerificationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationCode");
                final int _cursorIndexOfVerificationSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationSpec");
                final int _cursorIndexOfIsFirstUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstUpload");
                // Capacity is preset to the row count; an empty table yields an empty list, never
                // null.
                final List<AccountSecuritySessionData> _result = new ArrayList<AccountSecuritySessionData>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final AccountSecuritySessionData _item;
                    final String _tmpPhoneNumber;
                    if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                        _tmpPhoneNumber = null;
                    } else {
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                    }
                    final String _tmpVerificationCode;
                    if (_cursor.isNull(_cursorIndexOfVerificationCode)) {
                        _tmpVerificationCode = null;
                    } else {
                        _tmpVerificationCode = _cursor.getString(_cursorIndexOfVerificationCode);
                    }
                    final VerificationSpec _tmpVerificationSpec;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfVerificationSpec)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfVerificationSpec);
                    }
                    // A NULL column passes null to fromJson. If fromJson returns null, the whole
                    // read aborts with an IllegalStateException before setTransactionSuccessful,
                    // and no partial list is returned.
                    _tmpVerificationSpec = __verificationSpecConverter.fromJson(_tmp);
                    if (_tmpVerificationSpec == null) {
                        throw new IllegalStateException("Expected non-null ru.mibetec.model.shared.registration.VerificationSpec, but it was null.");
                    }
                    final boolean _tmpIsFirstUpload;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsFirstUpload);
                    _tmpIsFirstUpload = _tmp_1 != 0;
                    _item = new AccountSecuritySessionData(_tmpPhoneNumber,_tmpVerificationCode,_tmpVerificationSpec,_tmpIsFirstUpload);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor and the pooled query are released before the transaction ends, on
                // normal return and on exception alike.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }
}
