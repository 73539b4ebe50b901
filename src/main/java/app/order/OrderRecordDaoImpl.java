/*
 * Persists OrderRecord rows in a Room database. Writes bind the id, the order type as text, the
 * last-update time as formatted text and the order as a serialized blob, and reads reverse these
 * conversions through the same three converter fields. Each method runs synchronously on the
 * calling thread and releases its statement in a finally block. Writes and deletes run inside a
 * transaction, so a failure part way leaves the table as it was. Reads throw IllegalStateException
 * for any row whose type, time or order converts to null.
 */
package app.order;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.core.converter.IsoDateTimeCodec;
import app.data.order.OrderSerializer;
import app.data.order.OrderTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import ru.mibetec.model.order.local.Order;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderRecordDaoImpl implements OrderRecordDao {
	// Database that every query, statement and transaction in this class runs against.
	private final RoomDatabase __db;

	// Binds one OrderRecord per row into an INSERT OR REPLACE, so a row that conflicts with a
	// unique constraint replaces the stored row instead of failing the insert.
	private final EntityInsertionAdapter<OrderRecord> __insertionAdapterOfOrderRecord;

	private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

	// prepared but not used by any query method
	private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

	// Statements are compiled on first acquire and reused afterwards, so each acquire must be
	// paired with a release, which the delete methods do in their finally blocks.
	private final SharedSQLiteStatement __preparedStmtOfDeleteOlder;

	// These converters are shared by the insert binding and both read paths, so stored values are
	// read back through the same codec that wrote them.
	private final OrderTypeConverter __orderTypeConverter = new OrderTypeConverter();

	private final IsoDateTimeCodec __dateTimeConverter = new IsoDateTimeCodec();

	private final OrderSerializer __orderConverter = new OrderSerializer();

	public OrderRecordDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfOrderRecord = new EntityInsertionAdapter<OrderRecord>(__db) {
			@Override
			public String createQuery() {
				// Column order here fixes the bind indices used below: 1 id, 2 type, 3 lastUpdate,
				// 4 order.
				return "INSERT OR REPLACE INTO `OrderRecord` (`orderId`,`orderType`,`lastUpdate`,`order`) VALUES (?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, OrderRecord orderRecord) {
				// Each value, or a converter result that comes back null, is bound as SQL NULL
				// instead of being skipped, so all four placeholders are always bound.
				if(orderRecord.getOrderId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, orderRecord.getOrderId());
				}
				final String _tmp = __orderTypeConverter.typeToString(orderRecord.getOrderType());
				if(_tmp == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, _tmp);
				}
				// deleteOlderThan formats its bound value with this same codec, so both sides of
				// its comparison share one text format.
				final String _tmp_1 = __dateTimeConverter.formatDateTime(orderRecord.getLastUpdate());
				if(_tmp_1 == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, _tmp_1);
				}
				final byte[] _tmp_2 = __orderConverter.serialize(orderRecord.getOrder());
				if(_tmp_2 == null) {
					statement.bindNull(4);
				} else {
					statement.bindBlob(4, _tmp_2);
				}
			}
		};
		this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM OrderRecord";
				return _query;
			}
		};
		this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM OrderRecord WHERE orderType = ?";
				return _query;
			}
		};
		this.__preparedStmtOfDeleteOlder = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM OrderRecord WHERE lastUpdate < ?";
				return _query;
			}
		};
	}

	// Empty because this class creates its own three converters in its field initializers and
	// needs none supplied from outside.
	public static List<Class<?>> requiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public OrderRecord findById(final String orderId) {
		final String _sql = "SELECT * FROM OrderRecord WHERE orderId = ?";
		// The query object comes from a pool sized by argument count, which is why it is released
		// in the finally block once the cursor is done.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if(orderId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, orderId);
		}
		__db.assertNotSuspendingTransaction();
		// Runs the query without copying the cursor and without a cancellation signal.
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// Columns are looked up by name, and a missing column throws here before any row is
			// read.
			final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
			final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
			final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
			final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
			final OrderRecord _result;
			// Only the first row is used. If no row has this id, the method returns null instead
			// of throwing.
			if(_cursor.moveToFirst()) {
				final String _tmpOrderId;
				if(_cursor.isNull(_cursorIndexOfOrderId)) {
					_tmpOrderId = null;
				} else {
					_tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
				}
				final Order.Type _tmpOrderType;
				final String _tmp;
				if(_cursor.isNull(_cursorIndexOfOrderType)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getString(_cursorIndexOfOrderType);
				}
				// If the type, time or order converts to null, the read throws
				// IllegalStateException instead of building a partial record.
				_tmpOrderType = __orderTypeConverter.stringToType(_tmp);
				if(_tmpOrderType == null) {
					throw new IllegalStateException("Expected non-null ru.mibetec.model.order.local.Order.Type, but it was null.");
				}
				final DateTime _tmpLastUpdate;
				final String _tmp_1;
				if(_cursor.isNull(_cursorIndexOfLastUpdate)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = _cursor.getString(_cursorIndexOfLastUpdate);
				}
				_tmpLastUpdate = __dateTimeConverter.parseDateTime(_tmp_1);
				if(_tmpLastUpdate == null) {
					throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
				}
				final Order _tmpOrder;
				final byte[] _tmp_2;
				if(_cursor.isNull(_cursorIndexOfOrder)) {
					_tmp_2 = null;
				} else {
					_tmp_2 = _cursor.getBlob(_cursorIndexOfOrder);
				}
				_tmpOrder = __orderConverter.deserialize(_tmp_2);
				if(_tmpOrder == null) {
					throw new IllegalStateException("Expected non-null ru.mibetec.model.order.local.Order, but it was null.");
				}
				_result = new OrderRecord(_tmpOrderId,_tmpOrderType,_tmpLastUpdate,_tmpOrder);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			// Runs on both the return and the throw paths.
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public void deleteAll() {
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
		// setTransactionSuccessful comes only after the delete succeeds, so if executeUpdateDelete
		// throws, endTransaction rolls back instead of committing.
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
	public void deleteOlderThan(final DateTime time) {
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlder.acquire();
		int _argIndex = 1;
		// If the formatted time is null, NULL is bound. A comparison with NULL is never true in
		// SQL, so in that case no row is deleted.
		final String _tmp = __dateTimeConverter.formatDateTime(time);
		if(_tmp == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, _tmp);
		}
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteOlder.release(_stmt);
		}
	}

	@Override
	public List<OrderRecord> findByIds(final List<String> orderIds) {
		// Builds one placeholder per id. For example, three ids give "IN (?,?,?)" with an argument
		// count of 3. orderIds must be non-null because size() is called on it.
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append("SELECT * FROM OrderRecord WHERE orderId IN (");
		final int _inputSize = orderIds.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		// Ids are bound in list order starting at index 1. A null id binds NULL, which matches no
		// row in an IN list.
		for(String _item : orderIds) {
			if(_item == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, _item);
			}
			_argIndex++;
		}
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
			final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
			final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
			final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
			// There is no ORDER BY, so rows come back in database order rather than input order.
			// Duplicate ids in the input still yield at most one row per stored id.
			final List<OrderRecord> _result = new ArrayList<OrderRecord>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final OrderRecord _item_1;
				final String _tmpOrderId;
				if(_cursor.isNull(_cursorIndexOfOrderId)) {
					_tmpOrderId = null;
				} else {
					_tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
				}
				final Order.Type _tmpOrderType;
				final String _tmp;
				if(_cursor.isNull(_cursorIndexOfOrderType)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getString(_cursorIndexOfOrderType);
				}
				_tmpOrderType = __orderTypeConverter.stringToType(_tmp);
				if(_tmpOrderType == null) {
					throw new IllegalStateException("Expected non-null ru.mibetec.model.order.local.Order.Type, but it was null.");
				}
				final DateTime _tmpLastUpdate;
				final String _tmp_1;
				if(_cursor.isNull(_cursorIndexOfLastUpdate)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = _cursor.getString(_cursorIndexOfLastUpdate);
				}
				_tmpLastUpdate = __dateTimeConverter.parseDateTime(_tmp_1);
				if(_tmpLastUpdate == null) {
					throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
				}
				final Order _tmpOrder;
				final byte[] _tmp_2;
				if(_cursor.isNull(_cursorIndexOfOrder)) {
					_tmp_2 = null;
				} else {
					_tmp_2 = _cursor.getBlob(_cursorIndexOfOrder);
				}
				_tmpOrder = __orderConverter.deserialize(_tmp_2);
				if(_tmpOrder == null) {
					throw new IllegalStateException("Expected non-null ru.mibetec.model.order.local.Order, but it was null.");
				}
				// A conversion failure on any row throws and discards the rows collected so far.
				_item_1 = new OrderRecord(_tmpOrderId,_tmpOrderType,_tmpLastUpdate,_tmpOrder);
				_result.add(_item_1);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public void insertAll(final List<OrderRecord> orders) {
		__db.assertNotSuspendingTransaction();
		// The whole list is inserted in one transaction, so if binding or inserting any record
		// throws, none of the list is committed.
		__db.beginTransaction();
		try {
			__insertionAdapterOfOrderRecord.insert(orders);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
}
