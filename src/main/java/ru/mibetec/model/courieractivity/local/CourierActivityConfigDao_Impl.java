/*
 * Stores CourierActivityConfig rows in SQLite through Room. insert writes one row with INSERT OR
 * REPLACE, deleteAll clears the table with a reusable shared statement, and load reads the table
 * back into a single config or null. Each of the three operations runs in its own database
 * transaction. The four Duration fields travel as long columns through one DateTimeConverter,
 * which both the insert binding and load use.
 */
package ru.mibetec.model.courieractivity.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.core.converter.DateTimeConverter;

import java.util.Collections;
import java.util.List;

import org.joda.time.Duration;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CourierActivityConfigDao_Impl implements CourierActivityConfigDao {
  private final RoomDatabase __db;

  // Its bind method maps the seven entity values to the seven placeholders in column order, so
  // adding a column means changing createQuery and bind together.
  private final EntityInsertionAdapter<CourierActivityConfig> __insertionAdapterOfCourierActivityConfig;

  // Compiled once and shared between calls through acquire and release; deleteAll releases it in
  // its finally block, so it returns to the pool even when the delete throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Created here with new rather than supplied by the database, which is why requiredConverters
  // can return an empty list.
  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  public CourierActivityConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourierActivityConfig = new EntityInsertionAdapter<CourierActivityConfig>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an insert that collides with an existing row on the primary key or a
        // unique constraint deletes that row first instead of failing.
        return "INSERT OR REPLACE INTO `CourierActivityConfig` (`localId`,`paramsVersion`,`maxAllowedLocationAccuracyMeters`,`maxAllowedLocationAgeSeconds`,`locationTrackingIntervalSeconds`,`minLocationTrackingIntervalSeconds`,`sendCourierActivityIntervalSeconds`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourierActivityConfig value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        stmt.bindLong(2, value.getParamsVersion());
        stmt.bindLong(3, value.getMaxAllowedLocationAccuracyMeters());
        // Each Duration goes through toSeconds and is stored as a long in the matching Seconds
        // column; load reverses this with fromSeconds, so the two must agree for values to
        // round-trip.
        stmt.bindLong(4, __dateTimeConverter.toSeconds(value.getMaxAllowedLocationAge()));
        stmt.bindLong(5, __dateTimeConverter.toSeconds(value.getLocationTrackingInterval()));
        stmt.bindLong(6, __dateTimeConverter.toSeconds(value.getMinLocationTrackingInterval()));
        stmt.bindLong(7, __dateTimeConverter.toSeconds(value.getSendCourierActivityInterval()));
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CourierActivityConfig";
        return _query;
      }
    };
  }

  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped, and endTransaction rolls
    // the delete back.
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
  public void insert(CourierActivityConfig config) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourierActivityConfig.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CourierActivityConfig load() {
    // With no WHERE or ORDER BY, the query reads the whole table and load keeps only the first row
    // the cursor yields; for example, with two stored configs only one comes back, and this query
    // does not fix which one.
    final String _sql = "SELECT * FROM CourierActivityConfig";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Each lookup fails with an exception if the table lacks that column, rather than reading
        // from a wrong index.
        final int _columnIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
        final int _columnIndexOfParamsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "paramsVersion");
        final int _columnIndexOfMaxAllowedLocationAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAllowedLocationAccuracyMeters");
        final int _columnIndexOfMaxAllowedLocationAgeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAllowedLocationAgeSeconds");
        final int _columnIndexOfLocationTrackingIntervalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "locationTrackingIntervalSeconds");
        final int _columnIndexOfMinLocationTrackingIntervalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "minLocationTrackingIntervalSeconds");
        final int _columnIndexOfSendCourierActivityIntervalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "sendCourierActivityIntervalSeconds");
        final CourierActivityConfig _result;
        // An empty table makes moveToFirst return false, so load returns null and callers must
        // handle that case.
        if(_cursor.moveToFirst()) {
          final Long _tmpLocalId;
          if (_cursor.isNull(_columnIndexOfLocalId)) {
            _tmpLocalId = null;
          } else {
            _tmpLocalId = _cursor.getLong(_columnIndexOfLocalId);
          }
          final long _tmpParamsVersion;
          _tmpParamsVersion = _cursor.getLong(_columnIndexOfParamsVersion);
          final long _tmpMaxAllowedLocationAccuracyMeters;
          _tmpMaxAllowedLocationAccuracyMeters = _cursor.getLong(_columnIndexOfMaxAllowedLocationAccuracyMeters);
          final Duration _tmpMaxAllowedLocationAge;
          final Long _tmp;
          _tmp = _cursor.getLong(_columnIndexOfMaxAllowedLocationAgeSeconds);
          // A null from fromSeconds is rejected with IllegalStateException rather than building a
          // config with a missing interval; the same check repeats for the other three Durations.
          final Duration _result_1 = __dateTimeConverter.fromSeconds(_tmp);
          if (_result_1 == null) {
            throw new IllegalStateException("Expected non-null org.joda.time.Duration, but it was null.");
          } else {
            _tmpMaxAllowedLocationAge = _result_1;
          }
          final Duration _tmpLocationTrackingInterval;
          final Long _tmp_1;
          _tmp_1 = _cursor.getLong(_columnIndexOfLocationTrackingIntervalSeconds);
          final Duration _result_2 = __dateTimeConverter.fromSeconds(_tmp_1);
          if (_result_2 == null) {
            throw new IllegalStateException("Expected non-null org.joda.time.Duration, but it was null.");
          } else {
            _tmpLocationTrackingInterval = _result_2;
          }
          final Duration _tmpMinLocationTrackingInterval;
          final Long _tmp_2;
          _tmp_2 = _cursor.getLong(_columnIndexOfMinLocationTrackingIntervalSeconds);
          final Duration _result_3 = __dateTimeConverter.fromSeconds(_tmp_2);
          if (_result_3 == null) {
            throw new IllegalStateException("Expected non-null org.joda.time.Duration, but it was null.");
          } else {
            _tmpMinLocationTrackingInterval = _result_3;
          }
          final Duration _tmpSendCourierActivityInterval;
          final Long _tmp_3;
          _tmp_3 = _cursor.getLong(_columnIndexOfSendCourierActivityIntervalSeconds);
          final Duration _result_4 = __dateTimeConverter.fromSeconds(_tmp_3);
          if (_result_4 == null) {
            throw new IllegalStateException("Expected non-null org.joda.time.Duration, but it was null.");
          } else {
            _tmpSendCourierActivityInterval = _result_4;
          }
          _result = new CourierActivityConfig(_tmpLocalId, _tmpParamsVersion, _tmpMaxAllowedLocationAccuracyMeters, _tmpMaxAllowedLocationAge, _tmpLocationTrackingInterval, _tmpMinLocationTrackingInterval, _tmpSendCourierActivityInterval);
        } else {
          _result = null;
        }
        // Marked successful even when no row was found, since the transaction only read.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and the query are freed in this inner finally, before endTransaction in the
        // outer one, even when a conversion throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
