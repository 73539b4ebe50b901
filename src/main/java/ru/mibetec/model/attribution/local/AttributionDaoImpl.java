/*
 * Maps Attribution objects to rows of the Attribution table and back through Room. Two converters
 * turn the AttributionSource enum into text and the DateTime install time into a long; both read
 * paths apply them in reverse. insert writes inside its own transaction, while getAll and
 * findBySource run a query, build one Attribution per row, and close the cursor and release the
 * statement in finally. A row whose source text matches no enum name, or whose time converts to
 * null, makes the read throw IllegalStateException instead of returning a partial object.
 */
package ru.mibetec.model.attribution.local;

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

import app.core.converter.DateTimeConverter;

import org.joda.time.DateTime;

public final class AttributionDaoImpl implements AttributionDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Attribution> __insertionAdapterOfAttribution;

    private final AttributionSourceConverter __attributionSourceConverter = new AttributionSourceConverter();

    private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AttributionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAttribution = new EntityInsertionAdapter<Attribution>(__db) {
            @Override
            public String createQuery() {
                // attributionSource is the table's primary key, so saving a second Attribution
                // with the same source replaces the first, leaving at most one row per source.
                return "INSERT OR REPLACE INTO `Attribution` (`attributionSource`,`mediaSource`,`campaign`,`installTime`,`promo`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Attribution value) {
                // The source is written as its toString text and read back by matching enum names
                // without regard to case; a null source is bound as NULL.
                final String _tmp = __attributionSourceConverter.toDatabaseValue(value.getAttributionSource());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                if (value.getMediaSource() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMediaSource());
                }
                if (value.getCampaign() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCampaign());
                }
                // The install time has no null branch and always goes in as a long, matching the
                // INTEGER NOT NULL column.
                statement.bindLong(4, __dateTimeConverter.toDbValue(value.getInstallTime()));
                if (value.getPromo() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPromo());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Attribution";
                return _query;
            }
        };
    }

    @Override
    public void insert(final Attribution attribution) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A single row goes in its own transaction, and an insert that throws is rolled back
            // by endTransaction in finally.
            __insertionAdapterOfAttribution.insert(attribution);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Attribution> getAll() {
        final String _sql = "SELECT * FROM Attribution";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The query has no placeholders; the cursor is read directly, with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each index is looked up once and reused for every row; a missing column throws at
            // once.
            final int _cursorIndexOfAttributionSource = CursorUtil.getColumnIndexOrThrow(_cursor, "attributionSource");
            final int _cursorIndexOfMediaSource = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSource");
            final int _cursorIndexOfCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign");
            final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
            final int _cursorIndexOfPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "promo");
            // The list is presized to the row count, and an empty table gives an empty list.
            final List<Attribution> _result = new ArrayList<Attribution>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Attribution _item;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfAttributionSource)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAttributionSource);
                }
                // NULL or unknown source text converts to null, and the throw below makes the
                // whole getAll call fail instead of skipping that one row.
                final AttributionSource _tmpAttributionSource = __attributionSourceConverter.fromDatabaseValue(_tmp);
                if (_tmpAttributionSource == null) {
                    throw new IllegalStateException("Expected non-null ru.mibetec.model.attribution.local.AttributionSource, but it was null.");
                }
                final String _tmpMediaSource;
                if (_cursor.isNull(_cursorIndexOfMediaSource)) {
                    _tmpMediaSource = null;
                } else {
                    _tmpMediaSource = _cursor.getString(_cursorIndexOfMediaSource);
                }
                final String _tmpCampaign;
                if (_cursor.isNull(_cursorIndexOfCampaign)) {
                    _tmpCampaign = null;
                } else {
                    _tmpCampaign = _cursor.getString(_cursorIndexOfCampaign);
                }
                // No isNull check here, since installTime is declared NOT NULL.
                final long _tmp_1 = _cursor.getLong(_cursorIndexOfInstallTime);
                final DateTime _tmpInstallTime = __dateTimeConverter.fromDbValue(_tmp_1);
                if (_tmpInstallTime == null) {
                    throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
                }
                final String _tmpPromo;
                if (_cursor.isNull(_cursorIndexOfPromo)) {
                    _tmpPromo = null;
                } else {
                    _tmpPromo = _cursor.getString(_cursorIndexOfPromo);
                }
                // Constructor order is source, media source, campaign, install time, promo, the
                // same order as the insert columns.
                _item = new Attribution(_tmpAttributionSource,_tmpMediaSource,_tmpCampaign,_tmpInstallTime,_tmpPromo);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Attribution findBySource(final AttributionSource source) {
        final String _sql = "SELECT * FROM Attribution WHERE attributionSource = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument goes through the same converter as insert, so the WHERE clause compares
        // against the stored text; a null source binds NULL, and since = NULL is never true in
        // SQL, the result is null.
        final String _tmp = __attributionSourceConverter.toDatabaseValue(source);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAttributionSource = CursorUtil.getColumnIndexOrThrow(_cursor, "attributionSource");
            final int _cursorIndexOfMediaSource = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSource");
            final int _cursorIndexOfCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign");
            final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
            final int _cursorIndexOfPromo = CursorUtil.getColumnIndexOrThrow(_cursor, "promo");
            final Attribution _result;
            // Only the first row is read; as attributionSource is the primary key, at most one row
            // can match.
            if (_cursor.moveToFirst()) {
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfAttributionSource)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfAttributionSource);
                }
                final AttributionSource _tmpAttributionSource = __attributionSourceConverter.fromDatabaseValue(_tmp_1);
                if (_tmpAttributionSource == null) {
                    throw new IllegalStateException("Expected non-null ru.mibetec.model.attribution.local.AttributionSource, but it was null.");
                }
                final String _tmpMediaSource;
                if (_cursor.isNull(_cursorIndexOfMediaSource)) {
                    _tmpMediaSource = null;
                } else {
                    _tmpMediaSource = _cursor.getString(_cursorIndexOfMediaSource);
                }
                final String _tmpCampaign;
                if (_cursor.isNull(_cursorIndexOfCampaign)) {
                    _tmpCampaign = null;
                } else {
                    _tmpCampaign = _cursor.getString(_cursorIndexOfCampaign);
                }
                final long _tmp_2 = _cursor.getLong(_cursorIndexOfInstallTime);
                final DateTime _tmpInstallTime = __dateTimeConverter.fromDbValue(_tmp_2);
                if (_tmpInstallTime == null) {
                    throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
                }
                final String _tmpPromo;
                if (_cursor.isNull(_cursorIndexOfPromo)) {
                    _tmpPromo = null;
                } else {
                    _tmpPromo = _cursor.getString(_cursorIndexOfPromo);
                }
                _result = new Attribution(_tmpAttributionSource,_tmpMediaSource,_tmpCampaign,_tmpInstallTime,_tmpPromo);
            } else {
                // No matching row gives null rather than an exception.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * AttributionDatabase_Impl reports this empty list as the DAO's required type converters,
     * since its converters are created directly as fields.
     */
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }
}
