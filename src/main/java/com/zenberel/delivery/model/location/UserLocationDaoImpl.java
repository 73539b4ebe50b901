/*
 * Room implementation of the location DAO over the user_locations table. The constructor builds
 * two statement adapters once, each binding a record's fields by column position. insert and
 * delete run their adapter inside a transaction that commits only if no exception escapes before
 * setTransactionSuccessful. getAll returns a Single that runs the SELECT on each subscription,
 * maps every row to a LocationRecord, and releases the pooled query only when the callable is
 * finalized.
 */
package com.zenberel.delivery.model.location;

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

/**
 * DAO for the user_locations table of AppDatabase; both write methods run inside their own
 * transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserLocationDaoImpl implements UserLocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocationRecord> __insertionAdapterOfLocationRecord;

  private final EntityDeletionOrUpdateAdapter<LocationRecord> __deletionAdapterOfLocationRecord;

  public UserLocationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationRecord = new EntityInsertionAdapter<LocationRecord>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL, so the database assigns the next id.
        return "INSERT OR ABORT INTO `user_locations` (`id`,`lat`,`lon`,`alt`,`accuracy`,`activeSsid`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationRecord value) {
        // Values are bound 1 to 7 in the order of the INSERT column list; changing one order
        // without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLon());
        stmt.bindDouble(4, value.getAlt());
        stmt.bindDouble(5, value.getAccuracy());
        // activeSsid is the only field here that can be null, so it alone needs a NULL bind.
        if (value.getActiveSsid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActiveSsid());
        }
        stmt.bindLong(7, value.getTime());
      }
    };
    // Deletes match on id only; the other fields of each record play no part.
    this.__deletionAdapterOfLocationRecord = new EntityDeletionOrUpdateAdapter<LocationRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_locations` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(final LocationRecord location) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationRecord.insert(location);
      // Without this before endTransaction the insert is rolled back; an INSERT OR ABORT conflict,
      // such as an existing id, throws before it, so nothing is committed.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<LocationRecord> locations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction: if one delete throws, none is committed. An id that
      // matches no row deletes nothing, and an empty list commits no change.
      __deletionAdapterOfLocationRecord.handleMultiple(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<LocationRecord>> getAll() {
    final String _sql = "SELECT * FROM user_locations";
    // A pooled statement with zero bind arguments; it is kept for the life of the callable, not
    // released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable defers the query to subscription time, so each subscriber reads the table anew
    // on the thread it subscribes on.
    return Single.fromCallable(new Callable<List<LocationRecord>>() {
      @Override
      public List<LocationRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up once by name before the loop; a missing column throws
          // instead of reading a wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "alt");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfActiveSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "activeSsid");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<LocationRecord> _result = new ArrayList<LocationRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpActiveSsid = _cursor.isNull(_cursorIndexOfActiveSsid) ? null : _cursor.getString(_cursorIndexOfActiveSsid);
            _result.add(new LocationRecord(
                _cursor.getLong(_cursorIndexOfId),
                _cursor.getDouble(_cursorIndexOfLat),
                _cursor.getDouble(_cursorIndexOfLon),
                _cursor.getDouble(_cursorIndexOfAlt),
                _cursor.getFloat(_cursorIndexOfAccuracy),
                _tmpActiveSsid,
                _cursor.getLong(_cursorIndexOfTime)));
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing here ties the pooled statement to garbage collection of the callable, so the
        // same Single can be subscribed more than once.
        _statement.release();
      }
    });
  }

  // No type converters are needed, as every column maps to a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
