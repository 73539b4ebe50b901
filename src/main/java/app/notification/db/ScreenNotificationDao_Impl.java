/*
 * Implements ScreenNotificationDao on a Room database with hand-bound SQLite statements. Writes go
 * through an insertion adapter or one of two shared statements, and each write runs in its own
 * transaction; shared statements are acquired before the work and released in finally. Reads
 * acquire a RoomSQLiteQuery, resolve column indexes by name, and map at most the first row back
 * into a ScreenNotification with the same converters used for writing. The cursor is always closed
 * and the query released. A row whose received, screen, execution or priority value fails to
 * convert makes the read throw IllegalStateException.
 */
package app.notification.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import app.core.converter.DateTimeConverter;

import com.zenberel.delivery.notifications.action_push.local.ExecutionType;
import com.zenberel.delivery.notifications.action_push.local.ProcessingPriority;
import com.zenberel.delivery.notifications.action_push.local.ScreenType;

import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import org.joda.time.DateTime;

public final class ScreenNotificationDao_Impl implements ScreenNotificationDao {
    private final RoomDatabase database;

    /**
     * Builds and binds the INSERT OR REPLACE statement; insert uses it to write one entity and
     * return its row id.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Binds only the entity's id into a DELETE by id; no other field of the entity affects which
     * row is removed.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Turns DateTime into the long stored in received and back. It also converts the cutoff in
     * deleteReceivedBefore, so the comparison uses the same units as the stored values.
     */
    private final DateTimeConverter timestampConverter = new DateTimeConverter();

    /**
     * The three enum converters handle the screen, execution and priority text columns. Reads
     * match text case-insensitively and throw if a converter returns null.
     */
    private final ScreenTypeConverter screenTypeConverter = new ScreenTypeConverter();

    private final ExecutionTypeConverter executionTypeConverter = new ExecutionTypeConverter();

    private final ProcessingPriorityConverter priorityConverter = new ProcessingPriorityConverter();

    /**
     * Shared statements are prepared once and reused. Each acquire must be matched by a release,
     * as both write methods do in their finally blocks.
     */
    private final SharedSQLiteStatement deleteReceivedStatement;

    private final SharedSQLiteStatement markDisplayedStatement;

    public ScreenNotificationDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL when the entity id is 0; any other id is inserted as
                // given. Through OR REPLACE, a row that conflicts with the new one is replaced,
                // not kept.
                return "INSERT OR REPLACE INTO `ScreenNotification` (`id`,`received`,`displayed`,`screen`,`execution`,`priority`,`parametersString`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (ScreenNotification) entity);
            }

            // Bind positions 1 to 7 follow the column list in createQuery, so changing either list
            // means changing both.
            public void bind(SupportSQLiteStatement statement,
                             ScreenNotification entity) {
                statement.bindLong(1, entity.getId());
                long received = ScreenNotificationDao_Impl.this.timestampConverter.toDbValue(entity.getReceived());
                statement.bindLong(2, received);
                // displayed is stored as 1 or 0, which matches the displayed = 0 filter in
                // findNextUndisplayed and the != 0 check when rows are read.
                statement.bindLong(3, entity.getDisplayed() ? (long) 1 : 0);
                String tmp = ScreenNotificationDao_Impl.this.screenTypeConverter.toString(entity.getScreen());
                // A null enum converts to null text, so the column gets an explicit bindNull
                // rather than a string.
                if (tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tmp);
                }
                String tmp_1 = ScreenNotificationDao_Impl.this.executionTypeConverter.toString(entity.getExecution());
                if (tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, tmp_1);
                }
                String tmp_2 = ScreenNotificationDao_Impl.this.priorityConverter.toString(entity.getPriority());
                if (tmp_2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, tmp_2);
                }
                // parametersString is bound directly without a converter and may be NULL.
                if (entity.getParametersString() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getParametersString());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Deletes by id only, so two entities with the same id delete the same row.
                return "DELETE FROM `ScreenNotification` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (ScreenNotification) entity);
            }

            public void bind(SupportSQLiteStatement statement,
                             ScreenNotification entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.deleteReceivedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Strict less-than: a row received exactly at the cutoff is kept. For example, a
                // cutoff of 100 removes a row at 99 and keeps one at 100.
                String query = "DELETE FROM ScreenNotification WHERE received < ?";
                return query;
            }
        };
        this.markDisplayedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row is set to displayed, including rows
                // already displayed.
                String query = "UPDATE ScreenNotification SET displayed = 1";
                return query;
            }
        };
    }

    @Override
    public ScreenNotification findNextUndisplayed() {
        // Picks the newest undisplayed row whose priority text is not 'DEFAULT'. A row with NULL
        // priority is also skipped, because NULL != 'DEFAULT' is not true in SQL. Example:
        // undisplayed rows received at 10 (HIGH) and 11 (DEFAULT) yield the row at 10.
        String query = "SELECT * FROM ScreenNotification WHERE displayed = 0 AND priority != 'DEFAULT' ORDER BY received DESC LIMIT 1";
        // The query has no arguments. acquire hands out a pooled query object that must be
        // released, which the finally block does.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(query, 0);
        // Throws if the calling thread is inside a suspending Room transaction, before any SQL
        // runs.
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory, and null passes no cancellation
        // signal.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indexes are looked up by name, so the column order of SELECT * does not matter; a
            // missing column makes getColumnIndexOrThrow throw.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
            int _cursorIndexOfDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "displayed");
            int _cursorIndexOfScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "screen");
            int _cursorIndexOfExecution = CursorUtil.getColumnIndexOrThrow(_cursor, "execution");
            int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            int _cursorIndexOfParametersString = CursorUtil.getColumnIndexOrThrow(_cursor, "parametersString");
            ScreenNotification _result = null;
            // Only the first row is read, and LIMIT 1 keeps it to one row; if there are no rows
            // the result stays null.
            if (_cursor.moveToFirst()) {
                final long _tmpNotificationId;
                _tmpNotificationId = _cursor.getLong(_cursorIndexOfId);
                final DateTime _tmpReceived;
                // A received value that the converter cannot turn into a DateTime aborts the whole
                // read instead of returning a partial object.
                final DateTime _tmp_1 = timestampConverter.fromDbValue(_cursor.getLong(_cursorIndexOfReceived));
                if (_tmp_1 == null) throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
                _tmpReceived = _tmp_1;
                final boolean _tmpDisplayed;
                _tmpDisplayed = _cursor.getInt(_cursorIndexOfDisplayed) != 0;
                final ScreenType _tmpScreen;
                final String _tmp_3;
                // NULL text becomes a null string, which fromString maps to null and which then
                // throws below. Text that matches no ScreenType name throws the same way.
                if (_cursor.isNull(_cursorIndexOfScreen)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfScreen);
                }
                final ScreenType _tmp_2 = screenTypeConverter.fromString(_tmp_3);
                if (_tmp_2 == null) throw new IllegalStateException("Expected non-null com.zenberel.delivery.notifications.action_push.local.ScreenType, but it was null.");
                _tmpScreen = _tmp_2;
                final ExecutionType _tmpExecution;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfExecution)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfExecution);
                }
                final ExecutionType _tmp_4 = executionTypeConverter.fromString(_tmp_5);
                if (_tmp_4 == null) throw new IllegalStateException("Expected non-null com.zenberel.delivery.notifications.action_push.local.ExecutionType, but it was null.");
                _tmpExecution = _tmp_4;
                final ProcessingPriority _tmpPriority;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfPriority);
                }
                final ProcessingPriority _tmp_6 = priorityConverter.fromString(_tmp_7);
                if (_tmp_6 == null) throw new IllegalStateException("Expected non-null com.zenberel.delivery.notifications.action_push.local.ProcessingPriority, but it was null.");
                _tmpPriority = _tmp_6;
                final String _tmpParametersString;
                // parametersString is the one column passed through as-is, with NULL kept as null.
                if (_cursor.isNull(_cursorIndexOfParametersString)) {
                    _tmpParametersString = null;
                } else {
                    _tmpParametersString = _cursor.getString(_cursorIndexOfParametersString);
                }
                _result = new ScreenNotification(_tmpNotificationId,_tmpReceived,_tmpDisplayed,_tmpScreen,_tmpExecution,_tmpPriority,_tmpParametersString);
            }
            return _result;
        } finally {
            // Runs whether mapping succeeds or throws, so the cursor never stays open and the
            // pooled query always goes back.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ScreenNotification findById(long notificationId) {
        final String _sql = "SELECT * FROM ScreenNotification WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bind positions start at 1, matching the single ? in the query.
        _statement.bindLong(_argIndex, notificationId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
            final int _cursorIndexOfDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "displayed");
            final int _cursorIndexOfScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "screen");
            final int _cursorIndexOfExecution = CursorUtil.getColumnIndexOrThrow(_cursor, "execution");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfParametersString = CursorUtil.getColumnIndexOrThrow(_cursor, "parametersString");
            final ScreenNotification _result;
            if (_cursor.moveToFirst()) {
                final long _tmpNotificationId;
                _tmpNotificationId = _cursor.getLong(_cursorIndexOfId);
                final DateTime _tmpReceived;
                final DateTime _tmp_1 = timestampConverter.fromDbValue(_cursor.getLong(_cursorIndexOfReceived));
                if (_tmp_1 == null) {
                    throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
                } else {
                    _tmpReceived = _tmp_1;
                }
                final boolean _tmpDisplayed;
                _tmpDisplayed = _cursor.getInt(_cursorIndexOfDisplayed) != 0;
                final ScreenType _tmpScreen;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfScreen)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfScreen);
                }
                final ScreenType _tmp_2 = screenTypeConverter.fromString(_tmp_3);
                if (_tmp_2 == null) {
                    throw new IllegalStateException("Expected non-null com.zenberel.delivery.notifications.action_push.local.ScreenType, but it was null.");
                } else {
                    _tmpScreen = _tmp_2;
                }
                final ExecutionType _tmpExecution;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfExecution)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfExecution);
                }
                final ExecutionType _tmp_4 = executionTypeConverter.fromString(_tmp_5);
                if (_tmp_4 == null) {
                    throw new IllegalStateException("Expected non-null com.zenberel.delivery.notifications.action_push.local.ExecutionType, but it was null.");
                } else {
                    _tmpExecution = _tmp_4;
                }
                final ProcessingPriority _tmpPriority;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfPriority);
                }
                final ProcessingPriority _tmp_6 = priorityConverter.fromString(_tmp_7);
                if (_tmp_6 == null) {
                    throw new IllegalStateException("Expected non-null com.zenberel.delivery.notifications.action_push.local.ProcessingPriority, but it was null.");
                } else {
                    _tmpPriority = _tmp_6;
                }
                final String _tmpParametersString;
                if (_cursor.isNull(_cursorIndexOfParametersString)) {
                    _tmpParametersString = null;
                } else {
                    _tmpParametersString = _cursor.getString(_cursorIndexOfParametersString);
                }
                _result = new ScreenNotification(_tmpNotificationId,_tmpReceived,_tmpDisplayed,_tmpScreen,_tmpExecution,_tmpPriority,_tmpParametersString);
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
    public long insert(ScreenNotification entity) {
        // Order is check, begin, insert, mark successful, end. If insertAndReturnId throws,
        // endTransaction runs without success set, so the insert is rolled back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Gives the row id of the inserted or replacing row, or -1 if SQLite reports that the
            // insert failed.
            long _result = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void markAllDisplayed() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released only after it ends,
        // so it returns to reuse even when the update throws.
        final SupportSQLiteStatement _stmt = markDisplayedStatement.acquire();
        database.beginTransaction();
        try {
            // The count of changed rows is discarded; callers cannot tell whether any row was
            // updated.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markDisplayedStatement.release(_stmt);
        }
    }

    @Override
    public void deleteReceivedBefore(DateTime timestamp) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteReceivedStatement.acquire();
        int _argIndex = 1;
        // The cutoff goes through the same converter that produced the stored received values, so
        // both sides of < compare like for like.
        final long received = timestampConverter.toDbValue(timestamp);
        _stmt.bindLong(_argIndex, received);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteReceivedStatement.release(_stmt);
        }
    }

    /**
     * Returns an empty list, meaning this DAO asks the database for no extra type converters; its
     * converters are created as fields instead.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
