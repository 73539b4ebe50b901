/*
 * Stores and reads key/value config entries in the AppClientConfigEntry table through Room. The
 * constructor prepares one insert adapter and one shared delete statement for the given database,
 * and each public method first checks that it is not called inside a suspending transaction. Each
 * write runs in its own transaction, so a failed insert or delete is rolled back as a whole.
 * Replacing the stored set takes deleteAll followed by insertAll; these are two separate
 * transactions, so a read between them can see an empty table.
 */
package ru.mibetec.model.appconfig.client.local;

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

public final class AppClientConfigDao2 implements AppClientConfigDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AppClientConfigEntry> __insertionAdapterOfAppClientConfigEntry;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AppClientConfigDao2(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppClientConfigEntry = new EntityInsertionAdapter<AppClientConfigEntry>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that clashes with a unique constraint of the table
                // overwrite the stored row instead of failing.
                return "INSERT OR REPLACE INTO `AppClientConfigEntry` (`key`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AppClientConfigEntry value) {
                // Placeholders are 1-based, with key at 1 and value at 2; a null field is bound
                // with bindNull rather than passed to bindString.
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getKey());
                }
                if (value.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getValue());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM AppClientConfigEntry";
            }
        };
    }

    /**
     * Returns an immutable empty list of classes, in the shape used for a list of required type
     * converter classes.
     */
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // acquire hands out a reusable compiled statement, and the release in finally returns it
        // for later calls even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Without this call, endTransaction rolls the delete back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void insertAll(final List<AppClientConfigEntry> entries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction, so one failing entry undoes the batch;
            // two entries that clash on a unique column leave only the later one.
            __insertionAdapterOfAppClientConfigEntry.insert(entries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<AppClientConfigEntry> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AppClientConfigEntry", 0);
        __db.assertNotSuspendingTransaction();
        // The query has no placeholders, so no arguments are bound; the cursor is read directly,
        // with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name before the loop, and a missing column
            // throws instead of reading the wrong one.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final List<AppClientConfigEntry> _result = new ArrayList<AppClientConfigEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // NULL columns stay null in the entry, and an empty table gives an empty list
                // rather than null.
                final String _tmpKey = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
                final String _tmpValue = _cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue);
                _result.add(new AppClientConfigEntry(_tmpKey, _tmpValue));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
