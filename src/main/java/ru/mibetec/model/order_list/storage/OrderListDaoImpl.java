/*
 * Stores and loads OrderListItemRecord rows on a Room database, filtered by list type. Item and
 * list types pass through OrderTypeConverter and ListTypeConverter to and from strings. The same
 * ListTypeConverter instance serves inserts, the delete filter and the read filter, so the stored
 * form and the query form match. Writes run in a transaction that commits only if the statement
 * does not throw. Reads return rows ordered by sortOrder and fail if a stored type converts back
 * to null.
 */
package ru.mibetec.model.order_list.storage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import converter.ListTypeConverter;
import converter.OrderTypeConverter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import ru.mibetec.model.order_list.storage.OrderListItemRecord.ListType;
import ru.mibetec.model.shared.order_list.OrderListItemType;

public final class OrderListDaoImpl implements OrderListDao {
  private final RoomDatabase __db;

  private final OrderTypeConverter itemTypeConverter = new OrderTypeConverter();

  private final ListTypeConverter listTypeConverter = new ListTypeConverter();

  private final EntityInsertionAdapter<OrderListItemRecord> __insertionAdapterOfOrderListItemRecord;

  /**
   * A reusable DELETE statement; each use must acquire it and release it afterward so the next
   * caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByListType;

  public OrderListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderListItemRecord = new EntityInsertionAdapter<OrderListItemRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a record that conflicts with an existing row on a unique key overwrites
        // that row instead of failing the batch.
        return "INSERT OR REPLACE INTO `OrderListItemRecord` (`id`,`itemType`,`listType`,`sortOrder`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderListItemRecord value) {
        // Bind positions 1 to 4 follow the column order id, itemType, listType, sortOrder in the
        // query above. Reordering either side would store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        final String _tmp = itemTypeConverter.toDatabaseValue(value.getItemType());
        // A null converter result is stored as SQL NULL, and getByListType later rejects such a
        // row.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = listTypeConverter.toDatabaseValue(value.getListType());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        stmt.bindLong(4, value.getSortOrder());
      }
    };
    this.__preparedStmtOfDeleteByListType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrderListItemRecord WHERE listType = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<OrderListItemRecord> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // All records go in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the whole list, so a batch of three records lands completely
    // or not at all.
    try {
      __insertionAdapterOfOrderListItemRecord.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByListType(final ListType type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByListType.acquire();
    // With a null type this binds NULL, and since listType = NULL matches nothing in SQL, no row
    // is deleted.
    final String _tmp = listTypeConverter.toDatabaseValue(type);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is returned even when the delete throws.
      __preparedStmtOfDeleteByListType.release(_stmt);
    }
  }

  @Override
  public List<OrderListItemRecord> getByListType(final ListType listType) {
    // ORDER BY sortOrder returns rows stored with sort orders 3, 1, 2 as 1, 2, 3, so callers need
    // not sort.
    final String _sql = "SELECT * FROM OrderListItemRecord WHERE listType = ? ORDER BY sortOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = listTypeConverter.toDatabaseValue(listType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "listType");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      // Sized from the cursor count; a list type with no rows yields an empty list, not null.
      final List<OrderListItemRecord> _result = new ArrayList<OrderListItemRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderListItemRecord _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final OrderListItemType _tmpItemType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfItemType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfItemType);
        }
        final OrderListItemType _tmp_2 = itemTypeConverter.fromDatabaseValue(_tmp_1);
        // A stored itemType for which the converter returns null makes the whole read fail with
        // IllegalStateException instead of skipping the row.
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected non-null ru.mibetec.model.shared.order_list.OrderListItemType, but it was null.");
        } else {
          _tmpItemType = _tmp_2;
        }
        final ListType _tmpListType;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfListType)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfListType);
        }
        final ListType _tmp_4 = listTypeConverter.fromDatabaseValue(_tmp_3);
        if (_tmp_4 == null) {
          throw new IllegalStateException("Expected non-null ru.mibetec.model.order_list.storage.OrderListItemRecord.ListType, but it was null.");
        } else {
          _tmpListType = _tmp_4;
        }
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _item = new OrderListItemRecord(_tmpId,_tmpItemType,_tmpListType,_tmpSortOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query are released in finally, so a thrown IllegalStateException does not leak
      // them.
      _cursor.close();
      _statement.release();
    }
  }
}
