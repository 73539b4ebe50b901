/*
 * Room-backed data access for Translation rows with columns code and value. The constructor
 * prepares an insertion adapter and a shared delete statement bound to the database. insertAll
 * writes a whole list inside one transaction, and getAll reads every row inside a transaction and
 * maps each cursor row to a new Translation.
 */
package ru.mibetec.base.translations.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class TranslationDaoImpl implements TranslationDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Translation> insertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public TranslationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Translation>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a conflicting row be overwritten instead of failing the whole
                // batch.
                return "INSERT OR REPLACE INTO `Translation` (`code`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Translation value) {
                // Parameters are 1-based; a null code or value is bound as SQL NULL rather than
                // passed to bindString.
                if (value.getCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCode());
                }
                if (value.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getValue());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Translation";
                return _query;
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List translations) {
        // Fails fast if a suspending transaction is in progress, before a blocking one is opened.
        this.database.assertNotSuspendingTransaction();
        // One transaction for the whole list: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls everything back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(translations);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List getAll() {
        final String _sql = "SELECT * FROM Translation";
        // The query has no bind arguments, hence 0; the acquired statement goes back to Room's
        // pool through release() in the inner finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
            try {
                // Column positions are looked up once by name and reused for every row; a missing
                // column throws.
                final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                final int _cursorIndexOfValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                // Capacity is the row count, so an empty table yields an empty list, never null.
                final List<Translation> _result = new ArrayList<Translation>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Translation _item;
                    final String _tmpCode;
                    if (_cursor.isNull(_cursorIndexOfCode)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = _cursor.getString(_cursorIndexOfCode);
                    }
                    final String _tmpValue;
                    if (_cursor.isNull(_cursorIndexOfValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _cursor.getString(_cursorIndexOfValue);
                    }
                    _item = new Translation(_tmpCode, _tmpValue);
                    _result.add(_item);
                }
                // Marked successful only after the loop completes, so endTransaction commits; an
                // exception while mapping skips this.
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }
}
