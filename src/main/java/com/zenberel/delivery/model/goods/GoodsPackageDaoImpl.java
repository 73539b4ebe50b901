/*
 * Maps GoodsPackage objects to rows of goods_packages and back, by id and time, through the Room
 * database passed in. The insert and delete SQL adapters are built once in the constructor and
 * reused by every call. getAll maps each cursor row into a new GoodsPackage.
 */
package com.zenberel.delivery.model.goods;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for the goods_packages table; each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GoodsPackageDaoImpl implements GoodsPackageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GoodsPackage> __insertionAdapterOfGoodsPackage;

  private final EntityDeletionOrUpdateAdapter<GoodsPackage> __deletionAdapterOfGoodsPackage;

  public GoodsPackageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGoodsPackage = new EntityInsertionAdapter<GoodsPackage>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert of a stored id overwrite that row: inserting (7, 200) over
        // (7, 100) leaves the single row (7, 200).
        return "INSERT OR REPLACE INTO `goods_packages` (`id`,`time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GoodsPackage value) {
        // Parameter indexes are 1-based and follow the query's column order, id then time.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTime());
      }
    };
    this.__deletionAdapterOfGoodsPackage = new EntityDeletionOrUpdateAdapter<GoodsPackage>(__db) {
      @Override
      public String createQuery() {
        // Rows match on id alone, so a package whose time differs from the stored one still
        // removes the row with its id.
        return "DELETE FROM `goods_packages` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GoodsPackage value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(final GoodsPackage goodsPackage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGoodsPackage.insert(goodsPackage);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the write throws; if setTransactionSuccessful was not reached, the
      // transaction is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<GoodsPackage> goodsPackages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The delete runs once per list element inside this one transaction; an empty list changes
      // nothing, and an id with no row deletes nothing.
      __deletionAdapterOfGoodsPackage.handleMultiple(goodsPackages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GoodsPackage> getAll() {
    final String _sql = "SELECT * FROM goods_packages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws when the table lacks the column, rather than reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<GoodsPackage> _result = new ArrayList<GoodsPackage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new GoodsPackage(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfTime)));
      }
      return _result;
    } finally {
      // Closes the cursor and releases the statement back to Room even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Both columns are plain longs, so no type converters are needed.
    return Collections.emptyList();
  }
}
