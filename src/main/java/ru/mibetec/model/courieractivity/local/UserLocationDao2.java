/*
 * Reads and writes UserLocation rows in the user_locations table through Room. The constructor
 * builds one insertion adapter and one deletion adapter, and the write methods reuse them. Each
 * write runs at once in its own transaction, while the read is a deferred Single that runs the
 * full-table query when subscribed. The SQL column order, the bind positions and the cursor column
 * names must stay in step with the table, or values land in the wrong fields.
 */
package ru.mibetec.model.courieractivity.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserLocationDao2 implements UserLocationDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<UserLocation> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<UserLocation> deletionAdapter;

    public UserLocationDao2(RoomDatabase db) {
        this.db = db;
        insertionAdapter = new EntityInsertionAdapter<UserLocation>(db) {
            @Override
            public String createQuery() {
                // OR ABORT makes an insert that breaks a table constraint, such as a duplicate id,
                // throw instead of replacing the row; nullif sends an id of 0 as NULL, so a
                // location whose id is 0 is not stored under id 0.
                return "INSERT OR ABORT INTO `user_locations` (`id`,`lat`,`lon`,`accuracy`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserLocation location) {
                // Positions 1 to 5 follow the column list in the query above; accuracy goes in as
                // a double though it is read back as a float.
                statement.bindLong(1, location.getId());
                statement.bindDouble(2, location.getLatitude());
                statement.bindDouble(3, location.getLongitude());
                statement.bindDouble(4, location.getAccuracy());
                statement.bindLong(5, location.getTime());
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<UserLocation>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `user_locations` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserLocation location) {
                // Only the id is bound, so a location matches by id alone; an id with no row
                // deletes nothing.
                statement.bindLong(1, location.getId());
            }
        };
    }

    /**
     * Empty because every column maps to a number and needs no type converter.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Single<List<UserLocation>> getAllUserLocations() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_locations", 0);
        // Nothing runs until subscription, and each subscriber reruns the same acquired query on
        // the thread that subscribes.
        return Single.fromCallable(new Callable<List<UserLocation>>() {
            @Override
            public List<UserLocation> call() {
                Cursor cursor = DBUtil.query(db, query, false, null);
                List<UserLocation> list;
                try {
                    // A missing column throws here, and the finally block still closes the cursor.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
                    int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
                    int accuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accuracy");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        double lat = cursor.getDouble(latIndex);
                        double lon = cursor.getDouble(lonIndex);
                        float accuracy = cursor.getFloat(accuracyIndex);
                        long time = cursor.getLong(timeIndex);
                        list.add(new UserLocation(id, lat, lon, accuracy, time));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            // Returns the pooled query once the callable is collected.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void insert(UserLocation location) {
        // setTransactionSuccessful is reached only if the insert returns, so a failing insert is
        // rolled back by endTransaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapter.insert(location);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll(List<UserLocation> locations) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Each location is deleted in turn inside the one transaction, so an exception part
            // way rolls back the earlier deletes; an empty list deletes nothing.
            deletionAdapter.handleMultiple(locations);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
