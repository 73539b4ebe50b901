/*
 * Stores archive records in the Room table ArchiveItemRecord through hand-written SQL. Writes turn
 * each record's type and date into text with the two converter fields and bind them with the id.
 * Reads reverse that conversion to rebuild records from cursor rows. Each write runs in its own
 * transaction. The two delete statements are compiled once and reused, so every acquire is paired
 * with a release.
 */
package data.archive;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import converter.OrderTypeConverter;

import app.core.converter.IsoDateTimeCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

import org.joda.time.DateTime;

import ru.mibetec.model.shared.order_list.OrderListItemType;

public final class RoomArchiveItemDao implements ArchiveItemDao {

    /**
     * The same converter instance is used for insert binding and for getAll, so a type is written
     * and read back through one converter.
     */
    private final OrderTypeConverter typeConverter = new OrderTypeConverter();
    private final IsoDateTimeCodec dateConverter = new IsoDateTimeCodec();
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement clearStatement;
    private final SharedSQLiteStatement deleteOlderStatement;

    public RoomArchiveItemDao(RoomDatabase database) {
        this.database = database;
        // The adapter supplies the insert SQL and binds one record per row;
        // insertionAdapter.insert(items) calls bind for each element of the list.
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes on a unique key overwrite the stored row
                // instead of failing the batch.
                return "INSERT OR REPLACE INTO `ArchiveItemRecord` (`id`,`type`,`addedToArchive`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                bindRecord(statement, (ArchiveItemRecord) item);
            }

            // Binds the record's columns in the order of the insert statement.
            public void bindRecord(SupportSQLiteStatement statement, ArchiveItemRecord record) {
                statement.bindLong(1, record.getId());
                // A null from the converter is stored as SQL NULL; getAll later rejects such a row
                // with IllegalStateException.
                String type = typeConverter.toDatabaseValue(record.getType());
                if (type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, type);
                }
                String added = dateConverter.formatDateTime(record.getAddedToArchive());
                if (added == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, added);
                }
            }
        };
        clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ArchiveItemRecord";
            }
        };
        deleteOlderStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // SQLite compares the stored text with the bound text, so which rows count as
                // older depends on how the formatted strings order.
                return "DELETE FROM ArchiveItemRecord WHERE addedToArchive < ?";
            }
        };
    }

    /**
     * No converter types are listed for Room to supply; both converters are built as fields above.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(List<ArchiveItemRecord> items) {
        database.assertNotSuspendingTransaction();
        // All items share one transaction: if any row fails, setTransactionSuccessful is skipped
        // and endTransaction rolls the whole batch back, leaving the table unchanged.
        database.beginTransaction();
        try {
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<ArchiveItemRecord> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ArchiveItemRecord", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        List<ArchiveItemRecord> items;
        try {
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int addedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "addedToArchive");
            // Capacity is sized to the row count; an empty table yields an empty list, never null.
            items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String typeValue = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                OrderListItemType type = typeConverter.fromDatabaseValue(typeValue);
                // A stored type or date that converts back to null stops the whole read with
                // IllegalStateException; no partial list is returned.
                if (type == null) {
                    throw new IllegalStateException("Expected non-null ru.mibetec.model.shared.order_list.OrderListItemType, but it was null.");
                }
                String addedValue = cursor.isNull(addedIndex) ? null : cursor.getString(addedIndex);
                DateTime added = dateConverter.parseDateTime(addedValue);
                if (added == null) {
                    throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
                }
                items.add(new ArchiveItemRecord(id, type, added));
            }
        } finally {
            // Closing the cursor and returning the query to Room's pool happen even when a row
            // fails to convert.
            cursor.close();
            query.release();
        }
        return items;
    }

    @Override
    public void deleteOlderThan(DateTime date) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteOlderStatement.acquire();
        String value = dateConverter.formatDateTime(date);
        // A null date binds NULL, and a comparison with NULL is never true, so nothing is deleted.
        if (value == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Returning the statement in the finally block lets the next caller reuse it even when
            // the delete throws.
            deleteOlderStatement.release(statement);
        }
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // Deletes every row in one statement; on an empty table it changes nothing and still
        // commits.
        SupportSQLiteStatement statement = clearStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatement.release(statement);
        }
    }
}
