/*
 * Stores order batches and an AvailableOrderBatchListInfo record in a Room-backed SQLite database,
 * turning each entity field into a column value on write and back into the entity on read. Writes
 * go through two insertion adapters and three reusable delete statements set up in the
 * constructor. Each write runs in its own transaction, which is committed only if the statement
 * finishes without throwing. Reads bind their arguments into a pooled query, walk the cursor and
 * rebuild entities with the same converter instances the writers use, so each converter's stored
 * encoding must be readable by its own reverse method. Each read and delete closes or releases
 * what it acquired in a finally block.
 */
package orderbatch.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.core.converter.BigDecimalConverter;
import app.core.converter.IsoDateTimeCodec;

import batchconverters.AddressPointListConverter;
import batchconverters.DetailItemListConverter;
import batchconverters.HiddenReasonConverter;
import batchconverters.OrderListConverter;
import batchconverters.OrderStatusConverter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import ru.mibetec.base.model.templates.local.DetailItem;
import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order.local.OrdersHiddenReason;
import ru.mibetec.model.order_batch.local.AddressPoint;
import ru.mibetec.model.order_batch.local.OrderBatch;
import ru.mibetec.model.order_batch.local.OrderBatch.Status;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderBatchDaoImpl implements OrderBatchDao {
  // Database handle behind every transaction, query and suspending-transaction check here. The
  // insertion adapters and delete statements are also bound to it when the constructor builds
  // them.
  private final RoomDatabase __db;

  // Holds one compiled 19-column INSERT OR REPLACE that is rebound for each entity, so inserting a
  // list reuses a single statement rather than compiling one per batch.
  private final EntityInsertionAdapter<OrderBatch> __insertionAdapterOfOrderBatch;

  // Uses the same reuse scheme as the batch adapter, for the four-column info table.
  private final EntityInsertionAdapter<AvailableOrderBatchListInfo> __insertionAdapterOfAvailableOrderBatchListInfo;

  // A reusable DELETE statement: acquire hands out the compiled statement, and release must follow
  // so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOrderBatches;

  // A reusable delete whose single placeholder is rebound with the status text on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrderBatchesByStatus;

  // A reusable statement that empties the info table; it is handled with the same acquire and
  // release pairing as the other deletes.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAvailableOrderBatchListInfo;

  // The converters are shared by the write binders and the read paths. A value survives a round
  // trip only if each to method accepts exactly what the matching from method produced.
  private final OrderStatusConverter __orderStatusConverter = new OrderStatusConverter();

  // Money columns (paymentAmount, abandonFee, buyoutAmount, debt) go through this converter as
  // text. Only paymentAmount must decode to non-null when read back.
  private final BigDecimalConverter __bigDecimalConverter = new BigDecimalConverter();

  // Formats the three DateTime columns as text and parses them back. startDate and endDate must
  // parse to non-null on read, while nextDate may stay null.
  private final IsoDateTimeCodec __isoDateTimeCodec = new IsoDateTimeCodec();

  // Serves both shortDetails and fullDetails. Both are stored as BLOBs and must decode to a
  // non-null list on read, or the read throws.
  private final DetailItemListConverter __detailItemListConverter = new DetailItemListConverter();

  // Encodes the address points as a BLOB. A null decode on read throws IllegalStateException.
  private final AddressPointListConverter __addressPointListConverter = new AddressPointListConverter();

  // Encodes the batch's orders as a BLOB. As with the other list columns, a null decode on read
  // aborts the read.
  private final OrderListConverter __orderListConverter = new OrderListConverter();

  // Only the info table uses this converter. Its read result is passed on without a null check, so
  // the info record accepts a missing reason.
  private final HiddenReasonConverter __hiddenReasonConverter = new HiddenReasonConverter();

  // Only builds the adapter and statement objects. Each SQL string is compiled when its statement
  // is first acquired, not here.
  public OrderBatchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method below must fill positions in exactly the column order of the INSERT text,
    // because positions are matched by index, not by name.
    this.__insertionAdapterOfOrderBatch = new EntityInsertionAdapter<OrderBatch>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indices: id is 1 and the withdraw rating is 19, so
        // adding or moving a column means renumbering every bind after it. OR REPLACE deletes and
        // rewrites a row that collides on a primary or unique key instead of failing the insert.
        return "INSERT OR REPLACE INTO `OrderBatch` (`id`,`status`,`vehicleTypeId`,`paymentAmount`,`startDate`,`endDate`,`nextDate`,`shortDetails`,`fullDetails`,`addressPoints`,`orders`,`abandonFee`,`isAbandonAvailable`,`sortOrder`,`weight`,`buyoutAmount`,`taxiModeActivityRatingChangeOrderAccept`,`taxiModeActivityRatingChangeOrderReject`,`taxiModeActivityRatingChangeOrderWithdraw`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement st, OrderBatch value) {
        // id is a primitive long, so it is always bound as a number and never as NULL.
        st.bindLong(1, value.getId());
        // A null result from any converter is bound explicitly with bindNull, so the column is
        // stored as SQL NULL rather than as text.
        final String _tmp = __orderStatusConverter.fromStatus(value.getStatus());
        if (_tmp == null) {
          st.bindNull(2);
        } else {
          st.bindString(2, _tmp);
        }
        // vehicleTypeId is a primitive and is always bound as a number. There is no NULL branch
        // for it.
        st.bindLong(3, value.getVehicleTypeId());
        // Amounts are bound as the converter's text rather than as REAL, so the stored value is
        // whatever decimal form the converter writes, not a binary floating-point one.
        final String _tmp_1 = __bigDecimalConverter.fromBigDecimal(value.getPaymentAmount());
        if (_tmp_1 == null) {
          st.bindNull(4);
        } else {
          st.bindString(4, _tmp_1);
        }
        // All three dates share one codec. Whatever it formats has to be parseable by
        // parseDateTime on the read side.
        final String _tmp_2 = __isoDateTimeCodec.formatDateTime(value.getStartDate());
        if (_tmp_2 == null) {
          st.bindNull(5);
        } else {
          st.bindString(5, _tmp_2);
        }
        final String _tmp_3 = __isoDateTimeCodec.formatDateTime(value.getEndDate());
        if (_tmp_3 == null) {
          st.bindNull(6);
        } else {
          st.bindString(6, _tmp_3);
        }
        final String _tmp_4 = __isoDateTimeCodec.formatDateTime(value.getNextDate());
        if (_tmp_4 == null) {
          st.bindNull(7);
        } else {
          st.bindString(7, _tmp_4);
        }
        // Lists are stored as opaque byte arrays in BLOB columns, so SQL cannot filter on their
        // contents.
        final byte[] _tmp_5 = __detailItemListConverter.fromDetailItems(value.getShortDetails());
        if (_tmp_5 == null) {
          st.bindNull(8);
        } else {
          st.bindBlob(8, _tmp_5);
        }
        final byte[] _tmp_6 = __detailItemListConverter.fromDetailItems(value.getFullDetails());
        if (_tmp_6 == null) {
          st.bindNull(9);
        } else {
          st.bindBlob(9, _tmp_6);
        }
        final byte[] _tmp_7 = __addressPointListConverter.fromAddressPoints(value.getAddressPoints());
        if (_tmp_7 == null) {
          st.bindNull(10);
        } else {
          st.bindBlob(10, _tmp_7);
        }
        // A null byte array from the converter is stored as NULL. The readers then reject it,
        // because orders is a required column when rebuilding a batch.
        final byte[] _tmp_8 = __orderListConverter.fromOrders(value.getOrders());
        if (_tmp_8 == null) {
          st.bindNull(11);
        } else {
          st.bindBlob(11, _tmp_8);
        }
        final String _tmp_9 = __bigDecimalConverter.fromBigDecimal(value.getAbandonFee());
        if (_tmp_9 == null) {
          st.bindNull(12);
        } else {
          st.bindString(12, _tmp_9);
        }
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The readers treat
        // any non-zero value as true.
        final int _tmp_10 = value.isAbandonAvailable() ? 1 : 0;
        st.bindLong(13, _tmp_10);
        // Nullable Integer fields are null-checked before bindLong, because auto-unboxing a null
        // Integer would throw NullPointerException.
        if (value.getSortOrder() == null) {
          st.bindNull(14);
        } else {
          st.bindLong(14, value.getSortOrder());
        }
        if (value.getWeight() == null) {
          st.bindNull(15);
        } else {
          st.bindLong(15, value.getWeight());
        }
        // buyoutAmount follows the same null-to-NULL rule as the other amounts, and it may come
        // back null on read.
        final String _tmp_11 = __bigDecimalConverter.fromBigDecimal(value.getBuyoutAmount());
        if (_tmp_11 == null) {
          st.bindNull(16);
        } else {
          st.bindString(16, _tmp_11);
        }
        // The three rating-change values are each bound at their own index from 17 to 19, with
        // NULL when absent.
        if (value.getTaxiModeActivityRatingChangeOrderAccept() == null) {
          st.bindNull(17);
        } else {
          st.bindLong(17, value.getTaxiModeActivityRatingChangeOrderAccept());
        }
        if (value.getTaxiModeActivityRatingChangeOrderReject() == null) {
          st.bindNull(18);
        } else {
          st.bindLong(18, value.getTaxiModeActivityRatingChangeOrderReject());
        }
        if (value.getTaxiModeActivityRatingChangeOrderWithdraw() == null) {
          st.bindNull(19);
        } else {
          st.bindLong(19, value.getTaxiModeActivityRatingChangeOrderWithdraw());
        }
      }
    };
    // The info adapter binds four positions in the order id, hiddenReason, debt, refreshId.
    this.__insertionAdapterOfAvailableOrderBatchListInfo = new EntityInsertionAdapter<AvailableOrderBatchListInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a later insert with a clashing key overwrites the earlier info record
        // rather than failing.
        return "INSERT OR REPLACE INTO `AvailableOrderBatchListInfo` (`id`,`hiddenReason`,`debt`,`refreshId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement st, AvailableOrderBatchListInfo value) {
        st.bindLong(1, value.getId());
        // The hidden reason is stored as the converter's text, or as NULL when the converter
        // returns null.
        final String _tmp = __hiddenReasonConverter.fromHiddenReason(value.getHiddenReason());
        if (_tmp == null) {
          st.bindNull(2);
        } else {
          st.bindString(2, _tmp);
        }
        final String _tmp_1 = __bigDecimalConverter.fromBigDecimal(value.getDebt());
        if (_tmp_1 == null) {
          st.bindNull(3);
        } else {
          st.bindString(3, _tmp_1);
        }
        // refreshId needs no converter: it is bound as a string directly, and as NULL when absent.
        if (value.getRefreshId() == null) {
          st.bindNull(4);
        } else {
          st.bindString(4, value.getRefreshId());
        }
      }
    };
    // Removes every batch row regardless of status.
    this.__preparedStmtOfDeleteAllOrderBatches = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrderBatch";
        return _query;
      }
    };
    // The placeholder takes the same status text the batch binder writes, so the match depends on
    // fromStatus producing identical text both times.
    this.__preparedStmtOfDeleteOrderBatchesByStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrderBatch WHERE status = ?";
        return _query;
      }
    };
    // Clears every info row. It touches no batch rows.
    this.__preparedStmtOfDeleteAllAvailableOrderBatchListInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AvailableOrderBatchListInfo";
        return _query;
      }
    };
  }

  // Blocks the calling thread. The suspending-transaction check fails fast if this is reached from
  // inside a coroutine transaction.
  @Override
  public void insertAvailableOrderBatchListInfo(AvailableOrderBatchListInfo info) {
    this.__db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfAvailableOrderBatchListInfo.insert(info);
      // Marks the transaction for commit; the commit itself happens in endTransaction.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // All batches are written in one transaction, so one failing element leaves none of the list
  // stored. A null element throws NullPointerException in bind and rolls back the whole list. An
  // empty list commits a transaction that writes nothing.
  @Override
  public void insertOrderBatches(List<OrderBatch> batches) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Rows are inserted in list order, so elements that share a key overwrite each other and the
      // last one wins. For example, two batches with id 5 leave only the second in the table.
      this.__insertionAdapterOfOrderBatch.insert(batches);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Empties the batch table inside its own transaction. Rows of other tables are untouched.
  @Override
  public void deleteAllOrderBatches() {
    this.__db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after
    // endTransaction. This way it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllOrderBatches.acquire();
    this.__db.beginTransaction();
    try {
      // The affected-row count that executeUpdateDelete returns is discarded, so callers cannot
      // tell how many rows were removed.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Release has to come after endTransaction so that the statement is not handed to another
      // caller while this transaction is still open.
      this.__preparedStmtOfDeleteAllOrderBatches.release(_stmt);
    }
  }

  // Deletes only the rows whose stored status text equals the converted status. Rows with any
  // other status stay.
  @Override
  public void deleteOrderBatchesByStatus(Status status) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteOrderBatchesByStatus.acquire();
    int _argIndex = 1;
    // The status is bound before the transaction begins. If the converter maps it to null, NULL is
    // bound, and because status = NULL is never true in SQL, such a call deletes nothing.
    final String _tmp = this.__orderStatusConverter.fromStatus(status);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // The delete gets its own transaction, matching the other writes, and commits only if
    // executeUpdateDelete returns normally.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteOrderBatchesByStatus.release(_stmt);
    }
  }

  // Returns null when no row has the id. Otherwise it rebuilds one batch, throwing
  // IllegalStateException if any required column decodes to null.
  @Override
  public OrderBatch getOrderBatchById(long id) {
    final String _sql = "SELECT * FROM OrderBatch WHERE id = ?";
    // This is a pooled query object sized for one argument. It is handed back through release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.__db.assertNotSuspendingTransaction();
    // The cursor is read in place, with no copy and no cancellation signal, so it stays tied to
    // the database until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once by name, so the read does not depend on the column order
      // that SELECT * produces.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfVehicleTypeId = CursorUtil.getColumnIndex(_cursor, "vehicleTypeId");
      final int _cursorIndexOfPaymentAmount = CursorUtil.getColumnIndex(_cursor, "paymentAmount");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndex(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "endDate");
      final int _cursorIndexOfNextDate = CursorUtil.getColumnIndex(_cursor, "nextDate");
      final int _cursorIndexOfShortDetails = CursorUtil.getColumnIndex(_cursor, "shortDetails");
      final int _cursorIndexOfFullDetails = CursorUtil.getColumnIndex(_cursor, "fullDetails");
      final int _cursorIndexOfAddressPoints = CursorUtil.getColumnIndex(_cursor, "addressPoints");
      final int _cursorIndexOfOrders = CursorUtil.getColumnIndex(_cursor, "orders");
      final int _cursorIndexOfAbandonFee = CursorUtil.getColumnIndex(_cursor, "abandonFee");
      final int _cursorIndexOfIsAbandonAvailable = CursorUtil.getColumnIndex(_cursor, "isAbandonAvailable");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndex(_cursor, "sortOrder");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndex(_cursor, "weight");
      final int _cursorIndexOfBuyoutAmount = CursorUtil.getColumnIndex(_cursor, "buyoutAmount");
      final int _cursorIndexOfTaxiModeActivityRatingChangeOrderAccept = CursorUtil.getColumnIndex(_cursor, "taxiModeActivityRatingChangeOrderAccept");
      final int _cursorIndexOfTaxiModeActivityRatingChangeOrderReject = CursorUtil.getColumnIndex(_cursor, "taxiModeActivityRatingChangeOrderReject");
      final int _cursorIndexOfTaxiModeActivityRatingChangeOrderWithdraw = CursorUtil.getColumnIndex(_cursor, "taxiModeActivityRatingChangeOrderWithdraw");
      final OrderBatch _result;
      // Only the first matching row is read; an id lookup by equality is expected to match at most
      // one.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Status _tmpStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        // status, paymentAmount, startDate, endDate and the four list columns are required. A NULL
        // column, or a converter that returns null, throws before the batch is built.
        _tmpStatus = __orderStatusConverter.toStatus(_tmp);
        if (_tmpStatus == null) {
          throw new IllegalStateException("Expected non-null ru.mibetec.model.order_batch.local.OrderBatch.Status, but it was null.");
        }
        final int _tmpVehicleTypeId;
        _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfVehicleTypeId);
        final BigDecimal _tmpPaymentAmount;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPaymentAmount)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPaymentAmount);
        }
        // The amount text goes back through the same converter that wrote it. A stored NULL
        // becomes a null input here and then trips the required-value check.
        _tmpPaymentAmount = __bigDecimalConverter.toBigDecimal(_tmp_1);
        if (_tmpPaymentAmount == null) {
          throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
        }
        final DateTime _tmpStartDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStartDate);
        }
        _tmpStartDate = __isoDateTimeCodec.parseDateTime(_tmp_2);
        if (_tmpStartDate == null) {
          throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
        }
        final DateTime _tmpEndDate;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfEndDate);
        }
        _tmpEndDate = __isoDateTimeCodec.parseDateTime(_tmp_3);
        if (_tmpEndDate == null) {
          throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
        }
        final DateTime _tmpNextDate;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfNextDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfNextDate);
        }
        // nextDate is optional, so a NULL column or unparseable-to-null text leaves it null with
        // no exception.
        _tmpNextDate = __isoDateTimeCodec.parseDateTime(_tmp_4);
        final List<DetailItem> _tmpShortDetails;
        final byte[] _tmp_5;
        if (_cursor.isNull(_cursorIndexOfShortDetails)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getBlob(_cursorIndexOfShortDetails);
        }
        _tmpShortDetails = __detailItemListConverter.toDetailItems(_tmp_5);
        if (_tmpShortDetails == null) {
          throw new IllegalStateException("Expected non-null java.util.List<ru.mibetec.base.model.templates.local.DetailItem>, but it was null.");
        }
        final List<DetailItem> _tmpFullDetails;
        final byte[] _tmp_6;
        if (_cursor.isNull(_cursorIndexOfFullDetails)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getBlob(_cursorIndexOfFullDetails);
        }
        _tmpFullDetails = __detailItemListConverter.toDetailItems(_tmp_6);
        if (_tmpFullDetails == null) {
          throw new IllegalStateException("Expected non-null java.util.List<ru.mibetec.base.model.templates.local.DetailItem>, but it was null.");
        }
        final List<AddressPoint> _tmpAddressPoints;
        final byte[] _tmp_7;
        if (_cursor.isNull(_cursorIndexOfAddressPoints)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getBlob(_cursorIndexOfAddressPoints);
        }
        _tmpAddressPoints = __addressPointListConverter.toAddressPoints(_tmp_7);
        if (_tmpAddressPoints == null) {
          throw new IllegalStateException("Expected non-null java.util.List<ru.mibetec.model.order_batch.local.AddressPoint>, but it was null.");
        }
        final List<Order> _tmpOrders;
        final byte[] _tmp_8;
        if (_cursor.isNull(_cursorIndexOfOrders)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getBlob(_cursorIndexOfOrders);
        }
        _tmpOrders = __orderListConverter.toOrders(_tmp_8);
        if (_tmpOrders == null) {
          throw new IllegalStateException("Expected non-null java.util.List<ru.mibetec.model.order.local.Order>, but it was null.");
        }
        final BigDecimal _tmpAbandonFee;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfAbandonFee)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfAbandonFee);
        }
        // abandonFee is optional and may be null in the rebuilt batch.
        _tmpAbandonFee = __bigDecimalConverter.toBigDecimal(_tmp_9);
        final boolean _tmpIsAbandonAvailable;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsAbandonAvailable);
        // Any non-zero value counts as true. For example, stored 1 gives true, 0 gives false, and
        // 2 also gives true.
        _tmpIsAbandonAvailable = _tmp_10 != 0;
        final Integer _tmpSortOrder;
        // Nullable integers check isNull first, because getInt cannot report a NULL column and the
        // field must stay null.
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        final Integer _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        }
        final BigDecimal _tmpBuyoutAmount;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfBuyoutAmount)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfBuyoutAmount);
        }
        _tmpBuyoutAmount = __bigDecimalConverter.toBigDecimal(_tmp_11);
        final Integer _tmpTaxiModeActivityRatingChangeOrderAccept;
        if (_cursor.isNull(_cursorIndexOfTaxiModeActivityRatingChangeOrderAccept)) {
          _tmpTaxiModeActivityRatingChangeOrderAccept = null;
        } else {
          _tmpTaxiModeActivityRatingChangeOrderAccept = _cursor.getInt(_cursorIndexOfTaxiModeActivityRatingChangeOrderAccept);
        }
        final Integer _tmpTaxiModeActivityRatingChangeOrderReject;
        if (_cursor.isNull(_cursorIndexOfTaxiModeActivityRatingChangeOrderReject)) {
          _tmpTaxiModeActivityRatingChangeOrderReject = null;
        } else {
          _tmpTaxiModeActivityRatingChangeOrderReject = _cursor.getInt(_cursorIndexOfTaxiModeActivityRatingChangeOrderReject);
        }
        final Integer _tmpTaxiModeActivityRatingChangeOrderWithdraw;
        if (_cursor.isNull(_cursorIndexOfTaxiModeActivityRatingChangeOrderWithdraw)) {
          _tmpTaxiModeActivityRatingChangeOrderWithdraw = null;
        } else {
          _tmpTaxiModeActivityRatingChangeOrderWithdraw = _cursor.getInt(_cursorIndexOfTaxiModeActivityRatingChangeOrderWithdraw);
        }
        // The arguments follow the OrderBatch constructor's parameter order, which matches the
        // column order of the INSERT. Reordering either side silently swaps values of the same
        // type.
        _result = new OrderBatch(_tmpId,_tmpStatus,_tmpVehicleTypeId,_tmpPaymentAmount,_tmpStartDate,_tmpEndDate,_tmpNextDate,_tmpShortDetails,_tmpFullDetails,_tmpAddressPoints,_tmpOrders,_tmpAbandonFee,_tmpIsAbandonAvailable,_tmpSortOrder,_tmpWeight,_tmpBuyoutAmount,_tmpTaxiModeActivityRatingChangeOrderAccept,_tmpTaxiModeActivityRatingChangeOrderReject,_tmpTaxiModeActivityRatingChangeOrderWithdraw);
      } else {
        // No row gives null rather than an exception, so callers must handle a missing batch.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a required-column check throws
      // midway through building the batch.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every batch with the given status, sorted by sortOrder ascending. When none match, the
  // result is an empty list, not null.
  @Override
  public List<OrderBatch> getOrderBatchesByStatus(Status status) {
    // SQLite sorts NULL sortOrder values first in ascending order, so values 3, NULL, 1 come back
    // as NULL, 1, 3. Rows with equal sortOrder have no guaranteed relative order.
    final String _sql = "SELECT * FROM OrderBatch WHERE status = ? ORDER BY sortOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A status that the converter maps to null binds NULL, and status = NULL matches no row, so
    // the result is empty.
    final String _tmp = this.__orderStatusConverter.fromStatus(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfVehicleTypeId = CursorUtil.getColumnIndex(_cursor, "vehicleTypeId");
      final int _cursorIndexOfPaymentAmount = CursorUtil.getColumnIndex(_cursor, "paymentAmount");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndex(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "endDate");
      final int _cursorIndexOfNextDate = CursorUtil.getColumnIndex(_cursor, "nextDate");
      final int _cursorIndexOfShortDetails = CursorUtil.getColumnIndex(_cursor, "shortDetails");
      final int _cursorIndexOfFullDetails = CursorUtil.getColumnIndex(_cursor, "fullDetails");
      final int _cursorIndexOfAddressPoints = CursorUtil.getColumnIndex(_cursor, "addressPoints");
      final int _cursorIndexOfOrders = CursorUtil.getColumnIndex(_cursor, "orders");
      final int _cursorIndexOfAbandonFee = CursorUtil.getColumnIndex(_cursor, "abandonFee");
      final int _cursorIndexOfIsAbandonAvailable = CursorUtil.getColumnIndex(_cursor, "isAbandonAvailable");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndex(_cursor, "sortOrder");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndex(_cursor, "weight");
      final int _cursorIndexOfBuyoutAmount = CursorUtil.getColumnIndex(_cursor, "buyoutAmount");
      final int _cursorIndexOfTaxiModeActivityRatingChangeOrderAccept = CursorUtil.getColumnIndex(_cursor, "taxiModeActivityRatingChangeOrderAccept");
      final int _cursorIndexOfTaxiModeActivityRatingChangeOrderReject = CursorUtil.getColumnIndex(_cursor, "taxiModeActivityRatingChangeOrderReject");
      final int _cursorIndexOfTaxiModeActivityRatingChangeOrderWithdraw = CursorUtil.getColumnIndex(_cursor, "taxiModeActivityRatingChangeOrderWithdraw");
      // The list is pre-sized from the cursor's row count so that appending never resizes it.
      final List<OrderBatch> _result = new ArrayList<OrderBatch>(_cursor.getCount());
      // moveToNext starts before the first row, so each iteration handles exactly one row, and an
      // empty cursor skips the loop.
      while(_cursor.moveToNext()) {
        final OrderBatch _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Status _tmpStatus;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        }
        // A required column that decodes to null in any row throws out of the loop. No partial
        // list is returned, and the finally block still closes the cursor.
        _tmpStatus = __orderStatusConverter.toStatus(_tmp_1);
        if (_tmpStatus == null) {
          throw new IllegalStateException("Expected non-null ru.mibetec.model.order_batch.local.OrderBatch.Status, but it was null.");
        }
        final int _tmpVehicleTypeId;
        _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfVehicleTypeId);
        final BigDecimal _tmpPaymentAmount;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPaymentAmount)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPaymentAmount);
        }
        _tmpPaymentAmount = __bigDecimalConverter.toBigDecimal(_tmp_2);
        if (_tmpPaymentAmount == null) {
          throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
        }
        final DateTime _tmpStartDate;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStartDate);
        }
        _tmpStartDate = __isoDateTimeCodec.parseDateTime(_tmp_3);
        if (_tmpStartDate == null) {
          throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
        }
        final DateTime _tmpEndDate;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfEndDate);
        }
        _tmpEndDate = __isoDateTimeCodec.parseDateTime(_tmp_4);
        if (_tmpEndDate == null) {
          throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
        }
        final DateTime _tmpNextDate;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfNextDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfNextDate);
        }
        // As in the single-row reader, nextDate has no null check and may be null in the listed
        // batches.
        _tmpNextDate = __isoDateTimeCodec.parseDateTime(_tmp_5);
        final List<DetailItem> _tmpShortDetails;
        final byte[] _tmp_6;
        if (_cursor.isNull(_cursorIndexOfShortDetails)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getBlob(_cursorIndexOfShortDetails);
        }
        _tmpShortDetails = __detailItemListConverter.toDetailItems(_tmp_6);
        if (_tmpShortDetails == null) {
          throw new IllegalStateException("Expected non-null java.util.List<ru.mibetec.base.model.templates.local.DetailItem>, but it was null.");
        }
        final List<DetailItem> _tmpFullDetails;
        final byte[] _tmp_7;
        if (_cursor.isNull(_cursorIndexOfFullDetails)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getBlob(_cursorIndexOfFullDetails);
        }
        _tmpFullDetails = __detailItemListConverter.toDetailItems(_tmp_7);
        if (_tmpFullDetails == null) {
          throw new IllegalStateException("Expected non-null java.util.List<ru.mibetec.base.model.templates.local.DetailItem>, but it was null.");
        }
        final List<AddressPoint> _tmpAddressPoints;
        final byte[] _tmp_8;
        if (_cursor.isNull(_cursorIndexOfAddressPoints)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getBlob(_cursorIndexOfAddressPoints);
        }
        _tmpAddressPoints = __addressPointListConverter.toAddressPoints(_tmp_8);
        if (_tmpAddressPoints == null) {
          throw new IllegalStateException("Expected non-null java.util.List<ru.mibetec.model.order_batch.local.AddressPoint>, but it was null.");
        }
        final List<Order> _tmpOrders;
        final byte[] _tmp_9;
        if (_cursor.isNull(_cursorIndexOfOrders)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getBlob(_cursorIndexOfOrders);
        }
        _tmpOrders = __orderListConverter.toOrders(_tmp_9);
        if (_tmpOrders == null) {
          throw new IllegalStateException("Expected non-null java.util.List<ru.mibetec.model.order.local.Order>, but it was null.");
        }
        final BigDecimal _tmpAbandonFee;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfAbandonFee)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfAbandonFee);
        }
        _tmpAbandonFee = __bigDecimalConverter.toBigDecimal(_tmp_10);
        final boolean _tmpIsAbandonAvailable;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsAbandonAvailable);
        // The same non-zero-is-true rule applies to every row of the list.
        _tmpIsAbandonAvailable = _tmp_11 != 0;
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        final Integer _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        }
        final BigDecimal _tmpBuyoutAmount;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfBuyoutAmount)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfBuyoutAmount);
        }
        _tmpBuyoutAmount = __bigDecimalConverter.toBigDecimal(_tmp_12);
        final Integer _tmpTaxiModeActivityRatingChangeOrderAccept;
        if (_cursor.isNull(_cursorIndexOfTaxiModeActivityRatingChangeOrderAccept)) {
          _tmpTaxiModeActivityRatingChangeOrderAccept = null;
        } else {
          _tmpTaxiModeActivityRatingChangeOrderAccept = _cursor.getInt(_cursorIndexOfTaxiModeActivityRatingChangeOrderAccept);
        }
        final Integer _tmpTaxiModeActivityRatingChangeOrderReject;
        if (_cursor.isNull(_cursorIndexOfTaxiModeActivityRatingChangeOrderReject)) {
          _tmpTaxiModeActivityRatingChangeOrderReject = null;
        } else {
          _tmpTaxiModeActivityRatingChangeOrderReject = _cursor.getInt(_cursorIndexOfTaxiModeActivityRatingChangeOrderReject);
        }
        final Integer _tmpTaxiModeActivityRatingChangeOrderWithdraw;
        if (_cursor.isNull(_cursorIndexOfTaxiModeActivityRatingChangeOrderWithdraw)) {
          _tmpTaxiModeActivityRatingChangeOrderWithdraw = null;
        } else {
          _tmpTaxiModeActivityRatingChangeOrderWithdraw = _cursor.getInt(_cursorIndexOfTaxiModeActivityRatingChangeOrderWithdraw);
        }
        _item = new OrderBatch(_tmpId,_tmpStatus,_tmpVehicleTypeId,_tmpPaymentAmount,_tmpStartDate,_tmpEndDate,_tmpNextDate,_tmpShortDetails,_tmpFullDetails,_tmpAddressPoints,_tmpOrders,_tmpAbandonFee,_tmpIsAbandonAvailable,_tmpSortOrder,_tmpWeight,_tmpBuyoutAmount,_tmpTaxiModeActivityRatingChangeOrderAccept,_tmpTaxiModeActivityRatingChangeOrderReject,_tmpTaxiModeActivityRatingChangeOrderWithdraw);
        // Rows are added in cursor order, which is the sortOrder order requested by the SQL.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The SQL is built at call time because the number of placeholders depends on ids.size(). For
  // ids [7, 12, 30] it becomes SELECT * FROM OrderBatch WHERE id IN (?,?,?) with the ids bound at
  // indices 1, 2 and 3.
  @Override
  public List<OrderBatch> getOrderBatchesByIds(List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM OrderBatch WHERE id IN (");
    // A null ids list throws NullPointerException here, before any SQL is built.
    final int _inputSize = ids.size();
    // one "?" placeholder per requested id
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, so for three ids the pooled query is acquired
    // with room for three bindings.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The enhanced for loop unboxes each Long, so a null element throws NullPointerException
    // before the query runs.
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    this.__db.assertNotSuspendingTransaction();
    // The query runs only after every placeholder is bound.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfVehicleTypeId = CursorUtil.getColumnIndex(_cursor, "vehicleTypeId");
      final int _cursorIndexOfPaymentAmount = CursorUtil.getColumnIndex(_cursor, "paymentAmount");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndex(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "endDate");
      final int _cursorIndexOfNextDate = CursorUtil.getColumnIndex(_cursor, "nextDate");
      final int _cursorIndexOfShortDetails = CursorUtil.getColumnIndex(_cursor, "shortDetails");
      final int _cursorIndexOfFullDetails = CursorUtil.getColumnIndex(_cursor, "fullDetails");
      final int _cursorIndexOfAddressPoints = CursorUtil.getColumnIndex(_cursor, "addressPoints");
      final int _cursorIndexOfOrders = CursorUtil.getColumnIndex(_cursor, "orders");
      final int _cursorIndexOfAbandonFee = CursorUtil.getColumnIndex(_cursor, "abandonFee");
      final int _cursorIndexOfIsAbandonAvailable = CursorUtil.getColumnIndex(_cursor, "isAbandonAvailable");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndex(_cursor, "sortOrder");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndex(_cursor, "weight");
      final int _cursorIndexOfBuyoutAmount = CursorUtil.getColumnIndex(_cursor, "buyoutAmount");
      final int _cursorIndexOfTaxiModeActivityRatingChangeOrderAccept = CursorUtil.getColumnIndex(_cursor, "taxiModeActivityRatingChangeOrderAccept");
      final int _cursorIndexOfTaxiModeActivityRatingChangeOrderReject = CursorUtil.getColumnIndex(_cursor, "taxiModeActivityRatingChangeOrderReject");
      final int _cursorIndexOfTaxiModeActivityRatingChangeOrderWithdraw = CursorUtil.getColumnIndex(_cursor, "taxiModeActivityRatingChangeOrderWithdraw");
      // Results follow SQLite's scan order, not the order of ids. A duplicate id still yields its
      // row once, and an id with no stored row is simply absent, so the result can be shorter than
      // the input.
      final List<OrderBatch> _result = new ArrayList<OrderBatch>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderBatch _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Status _tmpStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        // The required-column checks are the same as in the other readers: one bad row aborts the
        // whole lookup.
        _tmpStatus = __orderStatusConverter.toStatus(_tmp);
        if (_tmpStatus == null) {
          throw new IllegalStateException("Expected non-null ru.mibetec.model.order_batch.local.OrderBatch.Status, but it was null.");
        }
        final int _tmpVehicleTypeId;
        _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfVehicleTypeId);
        final BigDecimal _tmpPaymentAmount;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPaymentAmount)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPaymentAmount);
        }
        _tmpPaymentAmount = __bigDecimalConverter.toBigDecimal(_tmp_1);
        if (_tmpPaymentAmount == null) {
          throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
        }
        final DateTime _tmpStartDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStartDate);
        }
        _tmpStartDate = __isoDateTimeCodec.parseDateTime(_tmp_2);
        if (_tmpStartDate == null) {
          throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
        }
        final DateTime _tmpEndDate;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfEndDate);
        }
        _tmpEndDate = __isoDateTimeCodec.parseDateTime(_tmp_3);
        if (_tmpEndDate == null) {
          throw new IllegalStateException("Expected non-null org.joda.time.DateTime, but it was null.");
        }
        final DateTime _tmpNextDate;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfNextDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfNextDate);
        }
        // nextDate stays optional here as well.
        _tmpNextDate = __isoDateTimeCodec.parseDateTime(_tmp_4);
        final List<DetailItem> _tmpShortDetails;
        final byte[] _tmp_5;
        if (_cursor.isNull(_cursorIndexOfShortDetails)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getBlob(_cursorIndexOfShortDetails);
        }
        _tmpShortDetails = __detailItemListConverter.toDetailItems(_tmp_5);
        if (_tmpShortDetails == null) {
          throw new IllegalStateException("Expected non-null java.util.List<ru.mibetec.base.model.templates.local.DetailItem>, but it was null.");
        }
        final List<DetailItem> _tmpFullDetails;
        final byte[] _tmp_6;
        if (_cursor.isNull(_cursorIndexOfFullDetails)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getBlob(_cursorIndexOfFullDetails);
        }
        _tmpFullDetails = __detailItemListConverter.toDetailItems(_tmp_6);
        if (_tmpFullDetails == null) {
          throw new IllegalStateException("Expected non-null java.util.List<ru.mibetec.base.model.templates.local.DetailItem>, but it was null.");
        }
        final List<AddressPoint> _tmpAddressPoints;
        final byte[] _tmp_7;
        if (_cursor.isNull(_cursorIndexOfAddressPoints)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getBlob(_cursorIndexOfAddressPoints);
        }
        _tmpAddressPoints = __addressPointListConverter.toAddressPoints(_tmp_7);
        if (_tmpAddressPoints == null) {
          throw new IllegalStateException("Expected non-null java.util.List<ru.mibetec.model.order_batch.local.AddressPoint>, but it was null.");
        }
        final List<Order> _tmpOrders;
        final byte[] _tmp_8;
        if (_cursor.isNull(_cursorIndexOfOrders)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getBlob(_cursorIndexOfOrders);
        }
        _tmpOrders = __orderListConverter.toOrders(_tmp_8);
        if (_tmpOrders == null) {
          throw new IllegalStateException("Expected non-null java.util.List<ru.mibetec.model.order.local.Order>, but it was null.");
        }
        final BigDecimal _tmpAbandonFee;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfAbandonFee)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfAbandonFee);
        }
        _tmpAbandonFee = __bigDecimalConverter.toBigDecimal(_tmp_9);
        final boolean _tmpIsAbandonAvailable;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsAbandonAvailable);
        _tmpIsAbandonAvailable = _tmp_10 != 0;
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        final Integer _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        }
        final BigDecimal _tmpBuyoutAmount;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfBuyoutAmount)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfBuyoutAmount);
        }
        _tmpBuyoutAmount = __bigDecimalConverter.toBigDecimal(_tmp_11);
        final Integer _tmpTaxiModeActivityRatingChangeOrderAccept;
        if (_cursor.isNull(_cursorIndexOfTaxiModeActivityRatingChangeOrderAccept)) {
          _tmpTaxiModeActivityRatingChangeOrderAccept = null;
        } else {
          _tmpTaxiModeActivityRatingChangeOrderAccept = _cursor.getInt(_cursorIndexOfTaxiModeActivityRatingChangeOrderAccept);
        }
        final Integer _tmpTaxiModeActivityRatingChangeOrderReject;
        if (_cursor.isNull(_cursorIndexOfTaxiModeActivityRatingChangeOrderReject)) {
          _tmpTaxiModeActivityRatingChangeOrderReject = null;
        } else {
          _tmpTaxiModeActivityRatingChangeOrderReject = _cursor.getInt(_cursorIndexOfTaxiModeActivityRatingChangeOrderReject);
        }
        final Integer _tmpTaxiModeActivityRatingChangeOrderWithdraw;
        if (_cursor.isNull(_cursorIndexOfTaxiModeActivityRatingChangeOrderWithdraw)) {
          _tmpTaxiModeActivityRatingChangeOrderWithdraw = null;
        } else {
          _tmpTaxiModeActivityRatingChangeOrderWithdraw = _cursor.getInt(_cursorIndexOfTaxiModeActivityRatingChangeOrderWithdraw);
        }
        _item_1 = new OrderBatch(_tmpId,_tmpStatus,_tmpVehicleTypeId,_tmpPaymentAmount,_tmpStartDate,_tmpEndDate,_tmpNextDate,_tmpShortDetails,_tmpFullDetails,_tmpAddressPoints,_tmpOrders,_tmpAbandonFee,_tmpIsAbandonAvailable,_tmpSortOrder,_tmpWeight,_tmpBuyoutAmount,_tmpTaxiModeActivityRatingChangeOrderAccept,_tmpTaxiModeActivityRatingChangeOrderReject,_tmpTaxiModeActivityRatingChangeOrderWithdraw);
        _result.add(_item_1);
      }
      // An empty list comes back when no id matched.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the first row of the info table, or returns null when the table is empty. The query has
  // no ORDER BY, so which row comes first when several exist is left to SQLite.
  @Override
  public AvailableOrderBatchListInfo getAvailableOrderBatchListInfo() {
    final String _sql = "SELECT * FROM AvailableOrderBatchListInfo";
    // The query has no placeholders, so it is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfHiddenReason = CursorUtil.getColumnIndex(_cursor, "hiddenReason");
      final int _cursorIndexOfDebt = CursorUtil.getColumnIndex(_cursor, "debt");
      final int _cursorIndexOfRefreshId = CursorUtil.getColumnIndex(_cursor, "refreshId");
      final AvailableOrderBatchListInfo _result;
      // Only one row is consumed even if the table holds more.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final OrdersHiddenReason _tmpHiddenReason;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfHiddenReason)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfHiddenReason);
        }
        // hiddenReason, debt and refreshId are all optional: none of them is null-checked after
        // conversion, so each may be null in the result.
        _tmpHiddenReason = __hiddenReasonConverter.toHiddenReason(_tmp);
        final BigDecimal _tmpDebt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDebt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDebt);
        }
        // debt is decoded with the shared amount converter, and a NULL column simply yields a null
        // debt.
        _tmpDebt = __bigDecimalConverter.toBigDecimal(_tmp_1);
        final String _tmpRefreshId;
        if (_cursor.isNull(_cursorIndexOfRefreshId)) {
          _tmpRefreshId = null;
        } else {
          _tmpRefreshId = _cursor.getString(_cursorIndexOfRefreshId);
        }
        // The arguments follow the column order id, hiddenReason, debt, refreshId used by the info
        // insert.
        _result = new AvailableOrderBatchListInfo(_tmpId,_tmpHiddenReason,_tmpDebt,_tmpRefreshId);
      } else {
        // An empty table yields null, so callers must treat the record as possibly absent.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns Collections.emptyList as a raw List. That list is immutable, so adding to it throws
  // UnsupportedOperationException.
  public static List emptyOrderBatchList() {
    return Collections.emptyList();
  }
}
