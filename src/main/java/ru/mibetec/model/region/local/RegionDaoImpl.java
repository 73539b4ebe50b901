/*
 * Implements RegionDao on a Room database with hand-bound SQL against the Region table. Inserts go
 * through an adapter whose INSERT OR REPLACE statement replaces any row with a clashing key.
 * deleteAll reuses one shared DELETE statement. Each of the three operations runs in its own
 * transaction, and that transaction is ended in a finally block, so a failure rolls back instead
 * of leaving partial changes. getAll maps each cursor row back to a Region, finding columns by
 * name.
 */
package ru.mibetec.model.region.local;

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

public final class RegionDaoImpl implements RegionDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Region> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public RegionDaoImpl(final RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Placeholders 1 to 6 follow the column list in createQuery, so bindRegion must bind the
        // fields in exactly that order.
        this.insertionAdapter = new EntityInsertionAdapter<Region>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Region` (`id`,`name`,`lat`,`lon`,`timezoneOffsetSeconds`,`timezoneName`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement sqliteStatement, Region region) {
                bindRegion(sqliteStatement, region);
            }

            public void bindRegion(SupportSQLiteStatement sqliteStatement, Region region) {
                // The int id is widened to long because integers are bound as 64-bit values.
                sqliteStatement.bindLong(1, (long) region.getId());
                // Nullable text columns go through bindNull, because the framework's bindString
                // rejects a null value.
                if (region.getName() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindString(2, region.getName());
                }
                sqliteStatement.bindDouble(3, region.getLat());
                sqliteStatement.bindDouble(4, region.getLon());
                // The int offset is widened to long, as the id is.
                sqliteStatement.bindLong(5, (long) region.getTimezoneOffsetSeconds());
                if (region.getTimezoneName() == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindString(6, region.getTimezoneName());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM Region";
            }
        };
    }

    @Override
    public void insertAll(List<Region> list) {
        // Room check that this blocking call is not made inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the prepared insert once per list element; an empty list writes nothing and
            // still commits an empty transaction.
            this.insertionAdapter.insert(list);
            // Reached only if every insert succeeded; without this mark, endTransaction rolls back
            // all rows of the batch.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on success and failure alike, and commits only when the transaction was marked
            // successful.
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in the finally block, so the shared
        // statement goes back for reuse even if the delete throws.
        SupportSQLiteStatement acquire = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            // Removes every row; the affected-row count is discarded.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(acquire);
        }
    }

    @Override
    public List<Region> getAll() {
        // Zero bound arguments, since the query has no placeholders.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Region", 0);
        this.database.assertNotSuspendingTransaction();
        // The read is wrapped in a transaction, so the whole cursor is consumed within one
        // transaction.
        this.database.beginTransaction();
        try {
            // false skips copying the cursor, and null means no cancellation signal.
            Cursor query = DBUtil.query(
                this.database,
                acquire,
                false,
                null
            );
            try {
                // Columns are resolved by name, so the column order of SELECT * does not matter; a
                // missing column throws IllegalArgumentException.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "lat");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "lon");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "timezoneOffsetSeconds");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "timezoneName");
                // Sized to the row count so the list does not grow during the loop; with no rows
                // it stays empty.
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    // name and timezoneName turn SQL NULL into Java null; the constructor
                    // arguments follow the same order as the insert's columns.
                    arrayList.add(new Region(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getDouble(columnIndexOrThrow3), query.getDouble(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6)));
                }
                // Marked successful before returning; the finally blocks then close the cursor,
                // release the query and end the transaction.
                this.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Static helper returning the shared immutable empty list; it never touches the database.
     */
    public static List emptyRegionList() {
        return Collections.emptyList();
    }
}
