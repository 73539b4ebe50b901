/*
 * Implements GeoKeyPointDao over a Room database. Inserts go through an INSERT OR REPLACE adapter,
 * deletes through one shared reusable statement, and reads through a one-off query whose cursor
 * rows are mapped back into GeoKeyPoint objects. Each write runs in its own transaction. All three
 * methods first assert that they are not called from inside a suspending transaction. The entity's
 * point is stored as separate lat and lon columns and rebuilt as a GeoPoint on read.
 */
package ru.mibetec.model.geokeypoint.local;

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

import ru.mibetec.base.model.location.GeoPoint;

public final class GeoKeyPointDaoImpl implements GeoKeyPointDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GeoKeyPoint> __insertionAdapterOfGeoKeyPoint;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRid;

  public GeoKeyPointDaoImpl(final RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfGeoKeyPoint = new EntityInsertionAdapter<GeoKeyPoint>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose id already exists is overwritten, so re-inserting the same
        // points does not fail the batch.
        return "INSERT OR REPLACE INTO `GeoKeyPoint` (`id`,`name`,`rid`,`lat`,`lon`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final GeoKeyPoint entity) {
        statement.bindLong(1, entity.getId());
        // A null name is stored as SQL NULL and read back as null in getByRid.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getRid());
        // The point is split into two columns; a null point writes NULL into both lat and lon.
        final GeoPoint _tmpPoint = entity.getPoint();
        if (_tmpPoint != null) {
          statement.bindDouble(4, _tmpPoint.getLat());
          statement.bindDouble(5, _tmpPoint.getLon());
        } else {
          statement.bindNull(4);
          statement.bindNull(5);
        }
      }
    };
    // One statement object is reused across calls, so every acquire must be matched by a release.
    this.__preparedStmtOfDeleteByRid = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GeoKeyPoint WHERE rid == ?";
        return _query;
      }
    };
  }

  /**
   * Returns the immutable shared empty list as a raw type; adding to it throws.
   */
  public static List getEmptyList() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<GeoKeyPoint> points) {
    __db.assertNotSuspendingTransaction();
    // Running the whole batch in one transaction makes it all-or-nothing: if any insert throws,
    // endTransaction runs without setTransactionSuccessful and every row of the batch is rolled
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGeoKeyPoint.insert(points);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRid(final int rid) {
    __db.assertNotSuspendingTransaction();
    // The rid is bound before the transaction starts; the statement stays acquired until the
    // finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRid.acquire();
    _stmt.bindLong(1, rid);
    __db.beginTransaction();
    try {
      // Removes every row with a matching rid; a rid with no rows deletes nothing and raises no
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction has ended, and even on failure, so the shared
      // statement can be used by the next call.
      __preparedStmtOfDeleteByRid.release(_stmt);
    }
  }

  @Override
  public List<GeoKeyPoint> getByRid(final int rid) {
    final String _sql = "SELECT * FROM GeoKeyPoint WHERE rid == ?";
    // The 1 is the number of bind arguments the query holds, matching the single rid placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column lookup throws if the column is absent, so a schema mismatch fails before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      // The list is presized to the cursor's row count; an unknown rid yields an empty list, never
      // null.
      final List<GeoKeyPoint> _result = new ArrayList<GeoKeyPoint>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GeoKeyPoint _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpRid;
        _tmpRid = _cursor.getInt(_cursorIndexOfRid);
        final GeoPoint _tmpPoint;
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        // Both coordinates are read as doubles and wrapped in a new GeoPoint for the row.
        _tmpPoint = new GeoPoint(_tmpLat, _tmpLon);
        // The constructor takes id, name, point, rid, an order that differs from the column order.
        _item = new GeoKeyPoint(_tmpId, _tmpName, _tmpPoint, _tmpRid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

}
