/*
 * Stores contract data in a Room SQLite database and reads it back as Rx Single results. Each
 * insert method writes one row through an INSERT OR REPLACE adapter inside its own transaction.
 * Each delete method runs a reusable shared statement in the same way. observeContracts reads
 * every ContractEntity row, then loads the RoutePointEntity and OrderEntity rows whose parent id
 * equals a contract's time_slot_contract_id, and returns one ContractHolder per contract row.
 * BigDecimal, DateTime, JsonElement and enum values pass through converter instances held in
 * fields, on both the write path and the read path, so each write conversion must stay the inverse
 * of its read conversion.
 */
package com.zenberel.delivery.model.contract;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.core.converter.BigDecimalConverter;
import app.core.converter.DateTimeConverter;
import app.core.converter.JsonElementCodec;

import com.google.gson.JsonElement;
import com.zenberel.delivery.model.contract.model.entity.ContractEntity;
import com.zenberel.delivery.model.contract.model.entity.ContractEntityConverter;
import com.zenberel.delivery.model.contract.model.entity.ContractHolder;
import com.zenberel.delivery.model.contract.model.entity.ExecutionStatus;
import com.zenberel.delivery.model.contract.model.entity.ExecutionStatusConverter;
import com.zenberel.delivery.model.contract.model.entity.ImportantContractNotification;
import com.zenberel.delivery.model.contract.model.entity.OrderEntity;
import com.zenberel.delivery.model.contract.model.entity.PointDeliveryStatus;
import com.zenberel.delivery.model.contract.model.entity.RoutePointEntity;
import com.zenberel.delivery.model.contract.model.entity.StartPointArrivalInfo;
import com.zenberel.delivery.model.timeslots.local.ContractConfirmationStateConverter;
import com.zenberel.delivery.model.timeslots.local.TimeslotMode;
import com.zenberel.delivery.model.timeslots.local.TimeslotModeConverter;

import io.reactivex.Single;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import org.joda.time.DateTime;
import org.json.JSONException;

import ru.mibetec.model.shared.contracts.ContractConfirmationState;

/**
 * Implements ContractDao over a single RoomDatabase. The suppressions cover the raw
 * LongSparseArray and List types and the unchecked casts used when child rows are grouped by
 * contract id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContractDaoImpl implements ContractDao {
  // Every statement, query and transaction in this class runs on this database. The constructor
  // builds the insert adapters and shared statements against it.
  private final RoomDatabase __db;

  // Writes ContractEntity rows. The column order in its INSERT must match the parameter indexes 1
  // to 54 used in its bind method.
  private final EntityInsertionAdapter<ContractEntity> __insertionAdapterOfContractEntity;

  // Writes OrderEntity rows. It has 23 placeholders, bound in the same order as the columns in its
  // INSERT.
  private final EntityInsertionAdapter<OrderEntity> __insertionAdapterOfOrderEntity;

  // Writes RoutePointEntity rows. It has 13 placeholders, bound in the same order as the columns
  // in its INSERT.
  private final EntityInsertionAdapter<RoutePointEntity> __insertionAdapterOfRoutePointEntity;

  // Writes notification rows. Its query maps an id of 0 to NULL before storing it.
  private final EntityInsertionAdapter<ImportantContractNotification> __insertionAdapterOfImportantContractNotification;

  // Holds the compiled DELETE for the whole ContractEntity table. clear() acquires it and releases
  // it around each call, so the same compiled statement is reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllContracts;

  // Holds the compiled DELETE that empties ImportantContractNotification. deleteAll() acquires and
  // releases it around each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Holds the compiled DELETE for one notification. Its single placeholder is bound in deleteById
  // before the statement runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Converts BigDecimal to String for storage and back on read. It is used for the contract
  // amounts and for the route point compositePayAmount.
  private final BigDecimalConverter __bigDecimalConverter = new BigDecimalConverter();

  // Converts JsonElement to its string form and back. It is used for the raw JSON columns and for
  // the online-mode fields.
  private final JsonElementCodec __jsonElementCodec = new JsonElementCodec();

  // Converts DateTime to a Long for storage and back. It is used for abandonFeeApplyStart and the
  // three estimated route point times.
  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  // Serializes the abandon methods, the manual assign orders and the start point arrival info to
  // strings and parses them back.
  private final ContractEntityConverter __contractEntityConverter = new ContractEntityConverter();

  // Stores TimeslotMode by name. On read, a name that yields null aborts the contract read.
  private final TimeslotModeConverter __timeslotModeConverter = new TimeslotModeConverter();

  // Stores ContractConfirmationState by name and converts the name back on read.
  private final ContractConfirmationStateConverter __contractConfirmationStateConverter = new ContractConfirmationStateConverter();

  // Converts ExecutionStatus to the string stored for a route point and back.
  private final ExecutionStatusConverter __executionStatusConverter = new ExecutionStatusConverter();

  // Builds every adapter and shared statement against the given database and runs no query. The
  // anonymous classes use this instance's converter fields, which Java initializes before the
  // constructor body runs.
  public ContractDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a ContractEntity to one INSERT OR REPLACE statement.
    this.__insertionAdapterOfContractEntity = new EntityInsertionAdapter<ContractEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, an entity that collides with an existing row on a unique or
        // primary key replaces the stored row instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `ContractEntity` (`time_slot_contract_id`,`time_slot_id`,`is_drop_off_required`,`payment`,`started_datetime`,`rawStartPoint`,`finished_datetime`,`rawFinishPoint`,`status`,`group`,`maxAllowedBuyoutAmount`,`contract_abandon_fee`,`contract_late_abandon_fee`,`charge_abandon_fee_as_late`,`abandonFeeApplyStart`,`contractAbandonMethods`,`base_guarantee_amount`,`estimated_per_minute_guarantee_amount`,`estimated_total_guarantee_amount`,`passed_per_minute_guarantee_amount`,`rulesTitle`,`rulesUrl`,`note`,`vehicleTypeId`,`emptyRouteTitle`,`emptyRouteSubtitle`,`emptyRouteDescription`,`timeslotMode`,`isCompositePaymentEnabled`,`guaranteedAmount`,`guaranteedAmountPerMinute`,`manualAssignOrders`,`startPointArrivalInfo`,`isReturnToStartPointSupposed`,`isManualOrdersSelectionAllowed`,`isNewTimeslotTariff`,`totalCourierPayment`,`isTotalCourierPaymentApproximate`,`rawPayoutDistributionDate`,`rawPaymentDetailsRows`,`rawShortTariffDetails`,`rawFullTariffDetails`,`rawSimilarTimeSlots`,`bookable`,`rawTagCodes`,`isNeedOnlyStartedGeoKeypoint`,`isConfirmationEnabled`,`confirmationPeriodStartBeforeContractStartHours`,`confirmationPeriodEndBeforeContractStartHours`,`confirmationState`,`isOnlineModeEnabled`,`goOnlineNotificationTitle`,`onlineTimeInfo`,`canStartPointExecutionInAnyOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContractEntity value) {
        // Both ids are primitive longs, so they are always bound with a value and never with NULL.
        stmt.bindLong(1, value.getTimeSlotContractId());
        stmt.bindLong(2, value.getTimeSlotId());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. On read, any non-zero
        // value becomes true again.
        _tmp = value.isDropOffRequired() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final String _tmp_1;
        // Payment is stored as the converter's string. If the converter yields null the column
        // gets NULL, and observeContracts then throws IllegalStateException when this column
        // converts back to null.
        _tmp_1 = __bigDecimalConverter.fromBigDecimal(value.getPayment());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // Start and finish times are stored as plain strings without a converter, unlike the
        // DateTime columns, which are stored as longs.
        if (value.getStartedDatetime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartedDatetime());
        }
        final String _tmp_2;
        // The raw start point JSON is stored as a string and parsed back into a JsonElement on
        // read.
        _tmp_2 = __jsonElementCodec.jsonElementToString(value.getRawStartPoint());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        if (value.getFinishedDatetime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFinishedDatetime());
        }
        final String _tmp_3;
        _tmp_3 = __jsonElementCodec.jsonElementToString(value.getRawFinishPoint());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatus());
        }
        if (value.getGroup() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGroup());
        }
        if (value.getMaxAllowedBuyoutAmount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMaxAllowedBuyoutAmount());
        }
        final String _tmp_4;
        // Both abandon fees are optional on read, so a NULL stored here comes back as a null fee
        // rather than an error.
        _tmp_4 = __bigDecimalConverter.fromBigDecimal(value.getContractAbandonFee());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __bigDecimalConverter.fromBigDecimal(value.getContractLateAbandonFee());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.getChargeAbandonFeeAsLate() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
        final Long _tmp_7;
        // abandonFeeApplyStart is stored as the Long the date-time converter returns. A null Long
        // binds NULL.
        _tmp_7 = __dateTimeConverter.toDbValue(value.getAbandonFeeApplyStart());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_7);
        }
        final String _tmp_8;
        // The abandon methods list is written as a JSON string with abandonMethodsToJson and read
        // back with abandonMethodsFromJson.
        _tmp_8 = __contractEntityConverter.abandonMethodsToJson(value.getContractAbandonMethods());
        if (_tmp_8 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_8);
        }
        final String _tmp_9;
        // The four guarantee amounts bound at indexes 17 to 20 are all required on read. A NULL
        // stored in any of them makes observeContracts fail.
        _tmp_9 = __bigDecimalConverter.fromBigDecimal(value.getBaseGuaranteeAmount());
        if (_tmp_9 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __bigDecimalConverter.fromBigDecimal(value.getEstimatedPerMinuteGuaranteeAmount());
        if (_tmp_10 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __bigDecimalConverter.fromBigDecimal(value.getEstimatedTotalGuaranteeAmount());
        if (_tmp_11 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = __bigDecimalConverter.fromBigDecimal(value.getPassedPerMinuteGuaranteeAmount());
        if (_tmp_12 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_12);
        }
        if (value.getRulesTitle() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRulesTitle());
        }
        if (value.getRulesUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRulesUrl());
        }
        if (value.getNote() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getNote());
        }
        // vehicleTypeId is a primitive and is always bound with a value.
        stmt.bindLong(24, value.getVehicleTypeId());
        if (value.getEmptyRouteTitle() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getEmptyRouteTitle());
        }
        if (value.getEmptyRouteSubtitle() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getEmptyRouteSubtitle());
        }
        if (value.getEmptyRouteDescription() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getEmptyRouteDescription());
        }
        final String _tmp_13;
        // TimeslotMode is stored by name. If its converter later turns the stored text back into
        // null, the whole contract read fails.
        _tmp_13 = __timeslotModeConverter.toName(value.getTimeslotMode());
        if (_tmp_13 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_13);
        }
        final int _tmp_14;
        _tmp_14 = value.isCompositePaymentEnabled() ? 1 : 0;
        stmt.bindLong(29, _tmp_14);
        final String _tmp_15;
        _tmp_15 = __bigDecimalConverter.fromBigDecimal(value.getGuaranteedAmount());
        if (_tmp_15 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_15);
        }
        final String _tmp_16;
        _tmp_16 = __bigDecimalConverter.fromBigDecimal(value.getGuaranteedAmountPerMinute());
        if (_tmp_16 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_16);
        }
        final String _tmp_17;
        // manualAssignOrders is written with ordersToJson but read back with fromStringToList, so
        // those two converter methods must agree on the string format.
        _tmp_17 = __contractEntityConverter.ordersToJson(value.getManualAssignOrders());
        if (_tmp_17 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_17);
        }
        final String _tmp_18;
        // Start point arrival info is written with fromInfoToString and read with infoFromString.
        // Those two methods must likewise produce and accept the same format.
        _tmp_18 = __contractEntityConverter.fromInfoToString(value.getStartPointArrivalInfo());
        if (_tmp_18 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_18);
        }
        final int _tmp_19;
        _tmp_19 = value.isReturnToStartPointSupposed() ? 1 : 0;
        stmt.bindLong(34, _tmp_19);
        final int _tmp_20;
        _tmp_20 = value.isManualOrdersSelectionAllowed() ? 1 : 0;
        stmt.bindLong(35, _tmp_20);
        final int _tmp_21;
        _tmp_21 = value.isNewTimeslotTariff() ? 1 : 0;
        stmt.bindLong(36, _tmp_21);
        final String _tmp_22;
        // totalCourierPayment is required on read in the same way as payment.
        _tmp_22 = __bigDecimalConverter.fromBigDecimal(value.getTotalCourierPayment());
        if (_tmp_22 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_22);
        }
        final int _tmp_23;
        _tmp_23 = value.isTotalCourierPaymentApproximate() ? 1 : 0;
        stmt.bindLong(38, _tmp_23);
        final String _tmp_24;
        // The next five JSON columns are stored as strings and parsed back with
        // stringToJsonElement. Each binds NULL when the codec returns null.
        _tmp_24 = __jsonElementCodec.jsonElementToString(value.getRawPayoutDistributionDate());
        if (_tmp_24 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_24);
        }
        final String _tmp_25;
        _tmp_25 = __jsonElementCodec.jsonElementToString(value.getRawPaymentDetailsRows());
        if (_tmp_25 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp_25);
        }
        final String _tmp_26;
        _tmp_26 = __jsonElementCodec.jsonElementToString(value.getRawShortTariffDetails());
        if (_tmp_26 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, _tmp_26);
        }
        final String _tmp_27;
        _tmp_27 = __jsonElementCodec.jsonElementToString(value.getRawFullTariffDetails());
        if (_tmp_27 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_27);
        }
        final String _tmp_28;
        _tmp_28 = __jsonElementCodec.jsonElementToString(value.getRawSimilarTimeSlots());
        if (_tmp_28 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_28);
        }
        final int _tmp_29;
        _tmp_29 = value.getBookable() ? 1 : 0;
        stmt.bindLong(44, _tmp_29);
        final String _tmp_30;
        _tmp_30 = __jsonElementCodec.jsonElementToString(value.getRawTagCodes());
        if (_tmp_30 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_30);
        }
        final int _tmp_31;
        _tmp_31 = value.isNeedOnlyStartedGeoKeypoint() ? 1 : 0;
        stmt.bindLong(46, _tmp_31);
        final int _tmp_32;
        _tmp_32 = value.isConfirmationEnabled() ? 1 : 0;
        stmt.bindLong(47, _tmp_32);
        // The confirmation period hours are nullable Integers. They bind NULL when absent, are
        // otherwise stored as longs, and are read back with getInt.
        if (value.getConfirmationPeriodStartBeforeContractStartHours() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getConfirmationPeriodStartBeforeContractStartHours());
        }
        if (value.getConfirmationPeriodEndBeforeContractStartHours() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getConfirmationPeriodEndBeforeContractStartHours());
        }
        final String _tmp_33;
        // Confirmation state is stored by name. Unlike timeslot mode, the reader does not reject a
        // null result for this column.
        _tmp_33 = __contractConfirmationStateConverter.toName(value.getConfirmationState());
        if (_tmp_33 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, _tmp_33);
        }
        final int _tmp_34;
        _tmp_34 = value.isOnlineModeEnabled() ? 1 : 0;
        stmt.bindLong(51, _tmp_34);
        final String _tmp_35;
        _tmp_35 = __jsonElementCodec.jsonElementToString(value.getGoOnlineNotificationTitle());
        if (_tmp_35 == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, _tmp_35);
        }
        final String _tmp_36;
        _tmp_36 = __jsonElementCodec.jsonElementToString(value.getOnlineTimeInfo());
        if (_tmp_36 == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, _tmp_36);
        }
        final int _tmp_37;
        _tmp_37 = value.getCanStartPointExecutionInAnyOrder() ? 1 : 0;
        // This is the last placeholder, index 54. A new column must be added at the same position
        // in both the INSERT column list and this binding sequence.
        stmt.bindLong(54, _tmp_37);
      }
    };
    // Binds an OrderEntity to one INSERT OR REPLACE statement.
    this.__insertionAdapterOfOrderEntity = new EntityInsertionAdapter<OrderEntity>(__db) {
      @Override
      public String createQuery() {
        // Conflicts are resolved by replacement, as for contracts. parent_id is the last of the 23
        // columns, and observeContracts matches it against a contract's time_slot_contract_id.
        return "INSERT OR REPLACE INTO `OrderEntity` (`order_id`,`matter`,`status`,`backpayment_amount`,`when_start`,`order_name`,`dispatcher_phone`,`contact_person`,`contact_phone`,`contact_phone_alt`,`require_loading`,`note`,`note_for_courier`,`note_for_order`,`total_weight_kg`,`total_weight_label`,`detail_currency_from_client`,`payment_method`,`backpayment_details`,`backpayment_complete`,`is_backpayment_photo_required`,`is_motobox_required`,`parent_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderEntity value) {
        // orderId is nullable here and binds NULL when missing.
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getOrderId());
        }
        if (value.getMatter() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMatter());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getBackpaymentAmount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBackpaymentAmount());
        }
        if (value.getWhenStart() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWhenStart());
        }
        if (value.getOrderName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrderName());
        }
        if (value.getDispatcherPhone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDispatcherPhone());
        }
        if (value.getContactPerson() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContactPerson());
        }
        if (value.getContactPhone() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContactPhone());
        }
        if (value.getContactPhoneAlt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContactPhoneAlt());
        }
        final int _tmp;
        // require_loading is stored as 1 or 0 and read back as true for any non-zero value.
        _tmp = value.getRequireLoading() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getNote() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNote());
        }
        if (value.getNoteForCourier() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNoteForCourier());
        }
        if (value.getNoteForOrder() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNoteForOrder());
        }
        // The weight in kilograms is a nullable Integer, so a missing weight stays NULL rather
        // than becoming 0.
        if (value.getTotalWeightKg() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getTotalWeightKg());
        }
        if (value.getTotalWeightLabel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTotalWeightLabel());
        }
        if (value.getDetailCurrencyFromClient() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDetailCurrencyFromClient());
        }
        if (value.getPaymentMethod() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPaymentMethod());
        }
        if (value.getBackpaymentDetails() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBackpaymentDetails());
        }
        final int _tmp_1;
        // The three order flags at indexes 20 to 22 are primitives, so they are always stored as 1
        // or 0.
        _tmp_1 = value.getBackpaymentComplete() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBackpaymentPhotoRequired() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isMotoboxRequired() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        // parent_id links the order to a contract. An order with a NULL parent_id never appears in
        // observeContracts, because NULL never satisfies the IN (...) filter of the child query.
        if (value.getParentId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getParentId());
        }
      }
    };
    // Binds a RoutePointEntity to one INSERT OR REPLACE statement.
    this.__insertionAdapterOfRoutePointEntity = new EntityInsertionAdapter<RoutePointEntity>(__db) {
      @Override
      public String createQuery() {
        // Writes 13 columns. parentId links a point to its contract, and executionStatus and
        // pointDeliveryStatus are stored as text.
        return "INSERT OR REPLACE INTO `RoutePointEntity` (`pointId`,`orderId`,`parentId`,`address`,`subwayStationName`,`subwayStationColor`,`estimatedArrivalDatetime`,`estimatedLateArrivalDatetime`,`estimatedVisitedDatetime`,`executionStatus`,`compositePayAmount`,`isTimeHidden`,`pointDeliveryStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoutePointEntity value) {
        // pointId and orderId are primitives and are always bound with a value.
        stmt.bindLong(1, value.getPointId());
        stmt.bindLong(2, value.getOrderId());
        // A NULL parentId leaves the point out of every contract's point list on read.
        if (value.getParentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getParentId());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getSubwayStationName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubwayStationName());
        }
        if (value.getSubwayStationColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubwayStationColor());
        }
        final Long _tmp;
        // Each of the three estimated times is stored as the Long from the date-time converter, or
        // NULL when the time is absent.
        _tmp = __dateTimeConverter.toDbValue(value.getEstimatedArrivalDatetime());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateTimeConverter.toDbValue(value.getEstimatedLateArrivalDatetime());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __dateTimeConverter.toDbValue(value.getEstimatedVisitedDatetime());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        final String _tmp_3;
        // The execution status is stored as whatever string its converter returns. A null result
        // binds NULL.
        _tmp_3 = __executionStatusConverter.toDatabaseValue(value.getExecutionStatus());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4;
        // compositePayAmount is required when points are read back. If this column converts back
        // to null, observeContracts fails with IllegalStateException.
        _tmp_4 = __bigDecimalConverter.fromBigDecimal(value.getCompositePayAmount());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.isTimeHidden() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        // The delivery status is stored by its constant name through the private mapping below,
        // not through a converter field. A null status binds NULL.
        if (value.getPointDeliveryStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, __PointDeliveryStatus_enumToString(value.getPointDeliveryStatus()));
        }
      }
    };
    // Binds an ImportantContractNotification to a two-column INSERT OR REPLACE statement.
    this.__insertionAdapterOfImportantContractNotification = new EntityInsertionAdapter<ImportantContractNotification>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound notificationId of 0 into NULL and stores every other value as
        // given. For example, binding 0 writes NULL and binding 7 writes 7.
        return "INSERT OR REPLACE INTO `ImportantContractNotification` (`notificationId`,`message`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImportantContractNotification value) {
        // The id is a primitive long, so a notification with no id yet has to carry 0, which the
        // query maps to NULL.
        stmt.bindLong(1, value.getNotificationId());
        if (value.getMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessage());
        }
      }
    };
    // Deletes every contract row but leaves OrderEntity and RoutePointEntity rows in place. Those
    // rows keep their parent ids, so they attach again to any contract later inserted with the
    // same time_slot_contract_id.
    this.__preparedStmtOfDeleteAllContracts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ContractEntity";
        return _query;
      }
    };
    // Empties only the ImportantContractNotification table. Contract, order and point rows are
    // untouched.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ImportantContractNotification";
        return _query;
      }
    };
    // Deletes the notification whose id equals the single bound parameter.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ImportantContractNotification WHERE notificationId = ?";
        return _query;
      }
    };
  }

  // Maps each PointDeliveryStatus constant to its exact name for storage, and null to null. The
  // default branch throws IllegalArgumentException for any constant added to the enum without a
  // matching case here.
  private String __PointDeliveryStatus_enumToString(PointDeliveryStatus _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case PICKUP_AVAILABLE: return "PICKUP_AVAILABLE";
      case PICKUP_COMPLETED: return "PICKUP_COMPLETED";
      case DROPOFF_AVAILABLE: return "DROPOFF_AVAILABLE";
      case DROPOFF_COMPLETED: return "DROPOFF_COMPLETED";
      case DROPOFF_WAITING_PICKUP: return "DROPOFF_WAITING_PICKUP";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }}
  }

  // Reverses the mapping above. A stored string must match a constant name exactly, case included,
  // or IllegalArgumentException is thrown: "PICKUP_AVAILABLE" gives PICKUP_AVAILABLE while
  // "pickup_available" throws. Renaming a constant therefore makes rows stored under the old name
  // unreadable.
  private PointDeliveryStatus __PointDeliveryStatus_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case "PICKUP_AVAILABLE": return PointDeliveryStatus.PICKUP_AVAILABLE;
      case "PICKUP_COMPLETED": return PointDeliveryStatus.PICKUP_COMPLETED;
      case "DROPOFF_AVAILABLE": return PointDeliveryStatus.DROPOFF_AVAILABLE;
      case "DROPOFF_COMPLETED": return PointDeliveryStatus.DROPOFF_COMPLETED;
      case "DROPOFF_WAITING_PICKUP": return PointDeliveryStatus.DROPOFF_WAITING_PICKUP;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }}
  }

  // Returns an empty list of externally supplied type converters, because this class creates every
  // converter it uses as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes or replaces one contract row in its own transaction. If the insert throws,
  // setTransactionSuccessful is skipped, endTransaction rolls the write back, and the exception
  // reaches the caller.
  @Override
  public void insertContract(final ContractEntity contract) {
    // This Room check runs before any transaction is opened and rejects the blocking call while a
    // suspending transaction is active.
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the contract row is written here. Its route points and orders are inserted separately
      // through insertRoutePoint and insertOrder, each in its own transaction.
      __insertionAdapterOfContractEntity.insert(contract);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached, and rolls back
      // otherwise.
      __db.endTransaction();
    }
  }

  // Uses the same single-row transaction pattern for one order. The order's parent_id decides
  // which contract it is returned with.
  @Override
  public void insertOrder(final OrderEntity order) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderEntity.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the same single-row transaction pattern for one route point. Its parentId decides which
  // contract lists it.
  @Override
  public void insertRoutePoint(final RoutePointEntity routePoint) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoutePointEntity.insert(routePoint);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the same single-row transaction pattern for one notification. The adapter stores an id of
  // 0 as NULL.
  @Override
  public void insertNotification(final ImportantContractNotification notification) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfImportantContractNotification.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties ContractEntity. The shared statement is acquired before the transaction and released
  // in finally after the transaction ends, so it returns to Room even when the delete throws.
  @Override
  public void clear() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllContracts.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, and this method discards it. An
      // already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllContracts.release(_stmt);
    }
  }

  // Empties the notification table with the same acquire, transaction and release order as
  // clear().
  @Override
  public void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deletes the notification with the given id. An id that matches no row deletes nothing and
  // raises no error.
  @Override
  public void deleteById(final long id) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // The only placeholder is index 1, and it is bound before the transaction begins.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Builds the query now but runs it only when the returned Single is subscribed, and runs the
  // whole read again for each subscription. An empty ContractEntity table yields an empty list,
  // and both child loaders then return at once on their empty key sets.
  @Override
  @SuppressWarnings({"unchecked", "CastCanBeRemovedNarrowingVariableType"})
  public Single<List<ContractHolder>> observeContracts() {
    final String _sql = "SELECT * FROM ContractEntity";
    // Takes a pooled query with zero bind arguments. It is handed back to the pool from the
    // callable's finalize method rather than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<ContractHolder>>() {
      @Override
      public List<ContractHolder> call() throws JSONException {
        // One transaction covers the contract query and both child queries, so all three read the
        // same database state.
        __db.beginTransaction();
        try {
          final List<ContractHolder> _result;
          final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
          try {
            // Each column position is looked up by name once, before any row is read. A missing
            // column throws at this point.
            final int _cursorIndexOfTimeSlotContractId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time_slot_contract_id");
            final int _cursorIndexOfTimeSlotId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time_slot_id");
            final int _cursorIndexOfIsDropOffRequired = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_drop_off_required");
            final int _cursorIndexOfPayment = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
            final int _cursorIndexOfStartedDatetime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "started_datetime");
            final int _cursorIndexOfRawStartPoint = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rawStartPoint");
            final int _cursorIndexOfFinishedDatetime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "finished_datetime");
            final int _cursorIndexOfRawFinishPoint = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rawFinishPoint");
            final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group");
            final int _cursorIndexOfMaxAllowedBuyoutAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "maxAllowedBuyoutAmount");
            final int _cursorIndexOfContractAbandonFee = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contract_abandon_fee");
            final int _cursorIndexOfContractLateAbandonFee = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contract_late_abandon_fee");
            final int _cursorIndexOfChargeAbandonFeeAsLate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "charge_abandon_fee_as_late");
            final int _cursorIndexOfAbandonFeeApplyStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "abandonFeeApplyStart");
            final int _cursorIndexOfContractAbandonMethods = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contractAbandonMethods");
            final int _cursorIndexOfBaseGuaranteeAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "base_guarantee_amount");
            final int _cursorIndexOfEstimatedPerMinuteGuaranteeAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_per_minute_guarantee_amount");
            final int _cursorIndexOfEstimatedTotalGuaranteeAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_total_guarantee_amount");
            final int _cursorIndexOfPassedPerMinuteGuaranteeAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "passed_per_minute_guarantee_amount");
            final int _cursorIndexOfRulesTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rulesTitle");
            final int _cursorIndexOfRulesUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rulesUrl");
            final int _cursorIndexOfNote = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfVehicleTypeId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleTypeId");
            final int _cursorIndexOfEmptyRouteTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "emptyRouteTitle");
            final int _cursorIndexOfEmptyRouteSubtitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "emptyRouteSubtitle");
            final int _cursorIndexOfEmptyRouteDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "emptyRouteDescription");
            final int _cursorIndexOfTimeslotMode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timeslotMode");
            final int _cursorIndexOfIsCompositePaymentEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isCompositePaymentEnabled");
            final int _cursorIndexOfGuaranteedAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteedAmount");
            final int _cursorIndexOfGuaranteedAmountPerMinute = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "guaranteedAmountPerMinute");
            final int _cursorIndexOfManualAssignOrders = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "manualAssignOrders");
            final int _cursorIndexOfStartPointArrivalInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "startPointArrivalInfo");
            final int _cursorIndexOfIsReturnToStartPointSupposed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isReturnToStartPointSupposed");
            final int _cursorIndexOfIsManualOrdersSelectionAllowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isManualOrdersSelectionAllowed");
            final int _cursorIndexOfIsNewTimeslotTariff = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isNewTimeslotTariff");
            final int _cursorIndexOfTotalCourierPayment = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalCourierPayment");
            final int _cursorIndexOfIsTotalCourierPaymentApproximate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTotalCourierPaymentApproximate");
            final int _cursorIndexOfRawPayoutDistributionDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rawPayoutDistributionDate");
            final int _cursorIndexOfRawPaymentDetailsRows = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rawPaymentDetailsRows");
            final int _cursorIndexOfRawShortTariffDetails = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rawShortTariffDetails");
            final int _cursorIndexOfRawFullTariffDetails = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rawFullTariffDetails");
            final int _cursorIndexOfRawSimilarTimeSlots = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rawSimilarTimeSlots");
            final int _cursorIndexOfBookable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookable");
            final int _cursorIndexOfRawTagCodes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rawTagCodes");
            final int _cursorIndexOfIsNeedOnlyStartedGeoKeypoint = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedOnlyStartedGeoKeypoint");
            final int _cursorIndexOfIsConfirmationEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmationEnabled");
            final int _cursorIndexOfConfirmationPeriodStartBeforeContractStartHours = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationPeriodStartBeforeContractStartHours");
            final int _cursorIndexOfConfirmationPeriodEndBeforeContractStartHours = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationPeriodEndBeforeContractStartHours");
            final int _cursorIndexOfConfirmationState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationState");
            final int _cursorIndexOfIsOnlineModeEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isOnlineModeEnabled");
            final int _cursorIndexOfGoOnlineNotificationTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "goOnlineNotificationTitle");
            final int _cursorIndexOfOnlineTimeInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "onlineTimeInfo");
            final int _cursorIndexOfCanStartPointExecutionInAnyOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "canStartPointExecutionInAnyOrder");
            // Both maps are keyed by contract id. Each value starts as an empty list, which the
            // relation loaders fill with that contract's route points or orders.
            final androidx.collection.LongSparseArray _collectionPoints = new androidx.collection.LongSparseArray();
            final androidx.collection.LongSparseArray _collectionOrders = new androidx.collection.LongSparseArray();
            // The first pass registers every non-null time_slot_contract_id in both maps, so the
            // child queries ask only for ids present in this result. A repeated id reuses its
            // existing list rather than adding a second one.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfTimeSlotContractId)) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfTimeSlotContractId);
                ArrayList<RoutePointEntity> _tmpPointsCollection = (ArrayList<RoutePointEntity>) _collectionPoints.get(_tmpKey);
                if (_tmpPointsCollection == null) {
                  _tmpPointsCollection = new ArrayList<RoutePointEntity>();
                  _collectionPoints.put(_tmpKey, _tmpPointsCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfTimeSlotContractId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfTimeSlotContractId);
                ArrayList<OrderEntity> _tmpOrdersCollection = (ArrayList<OrderEntity>) _collectionOrders.get(_tmpKey_1);
                if (_tmpOrdersCollection == null) {
                  _tmpOrdersCollection = new ArrayList<OrderEntity>();
                  _collectionOrders.put(_tmpKey_1, _tmpOrdersCollection);
                }
              }
            }
            // Rewinds the cursor to before the first row so the second pass starts from row one.
            // Without this, the second loop would find no rows.
            _cursor.moveToPosition(-1);
            // Fills the lists in _collectionPoints. It must run before the second pass, which
            // reads those lists.
            __fetchRelationshippointsComZenberelDeliveryModelContractEntityRoutePointEntity(_collectionPoints);
            // Fills the lists in _collectionOrders, which the second pass reads in the same way.
            __fetchRelationshiporderscomZenberelDeliveryModelContractEntityOrderEntity(_collectionOrders);
            // Sizes the list to the row count. The result has one holder per contract row, in
            // cursor order.
            _result = new ArrayList<ContractHolder>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ContractHolder _item;
              final ContractEntity _tmpContract;
              // The entity is set to null only when all 54 columns are NULL. If any column has a
              // value, the entity is built and the required columns below are checked.
              if (_cursor.isNull(_cursorIndexOfTimeSlotContractId) && _cursor.isNull(_cursorIndexOfTimeSlotId) && _cursor.isNull(_cursorIndexOfIsDropOffRequired) && _cursor.isNull(_cursorIndexOfPayment) && _cursor.isNull(_cursorIndexOfStartedDatetime) && _cursor.isNull(_cursorIndexOfRawStartPoint) && _cursor.isNull(_cursorIndexOfFinishedDatetime) && _cursor.isNull(_cursorIndexOfRawFinishPoint) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfGroup) && _cursor.isNull(_cursorIndexOfMaxAllowedBuyoutAmount) && _cursor.isNull(_cursorIndexOfContractAbandonFee) && _cursor.isNull(_cursorIndexOfContractLateAbandonFee) && _cursor.isNull(_cursorIndexOfChargeAbandonFeeAsLate) && _cursor.isNull(_cursorIndexOfAbandonFeeApplyStart) && _cursor.isNull(_cursorIndexOfContractAbandonMethods) && _cursor.isNull(_cursorIndexOfBaseGuaranteeAmount) && _cursor.isNull(_cursorIndexOfEstimatedPerMinuteGuaranteeAmount) && _cursor.isNull(_cursorIndexOfEstimatedTotalGuaranteeAmount) && _cursor.isNull(_cursorIndexOfPassedPerMinuteGuaranteeAmount) && _cursor.isNull(_cursorIndexOfRulesTitle) && _cursor.isNull(_cursorIndexOfRulesUrl) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfVehicleTypeId) && _cursor.isNull(_cursorIndexOfEmptyRouteTitle) && _cursor.isNull(_cursorIndexOfEmptyRouteSubtitle) && _cursor.isNull(_cursorIndexOfEmptyRouteDescription) && _cursor.isNull(_cursorIndexOfTimeslotMode) && _cursor.isNull(_cursorIndexOfIsCompositePaymentEnabled) && _cursor.isNull(_cursorIndexOfGuaranteedAmount) && _cursor.isNull(_cursorIndexOfGuaranteedAmountPerMinute) && _cursor.isNull(_cursorIndexOfManualAssignOrders) && _cursor.isNull(_cursorIndexOfStartPointArrivalInfo) && _cursor.isNull(_cursorIndexOfIsReturnToStartPointSupposed) && _cursor.isNull(_cursorIndexOfIsManualOrdersSelectionAllowed) && _cursor.isNull(_cursorIndexOfIsNewTimeslotTariff) && _cursor.isNull(_cursorIndexOfTotalCourierPayment) && _cursor.isNull(_cursorIndexOfIsTotalCourierPaymentApproximate) && _cursor.isNull(_cursorIndexOfRawPayoutDistributionDate) && _cursor.isNull(_cursorIndexOfRawPaymentDetailsRows) && _cursor.isNull(_cursorIndexOfRawShortTariffDetails) && _cursor.isNull(_cursorIndexOfRawFullTariffDetails) && _cursor.isNull(_cursorIndexOfRawSimilarTimeSlots) && _cursor.isNull(_cursorIndexOfBookable) && _cursor.isNull(_cursorIndexOfRawTagCodes) && _cursor.isNull(_cursorIndexOfIsNeedOnlyStartedGeoKeypoint) && _cursor.isNull(_cursorIndexOfIsConfirmationEnabled) && _cursor.isNull(_cursorIndexOfConfirmationPeriodStartBeforeContractStartHours) && _cursor.isNull(_cursorIndexOfConfirmationPeriodEndBeforeContractStartHours) && _cursor.isNull(_cursorIndexOfConfirmationState) && _cursor.isNull(_cursorIndexOfIsOnlineModeEnabled) && _cursor.isNull(_cursorIndexOfGoOnlineNotificationTitle) && _cursor.isNull(_cursorIndexOfOnlineTimeInfo) && _cursor.isNull(_cursorIndexOfCanStartPointExecutionInAnyOrder)) {
                _tmpContract = null;
              } else {
                final long _tmpTimeSlotContractId;
                _tmpTimeSlotContractId = _cursor.getLong(_cursorIndexOfTimeSlotContractId);
                final long _tmpTimeSlotId;
                _tmpTimeSlotId = _cursor.getLong(_cursorIndexOfTimeSlotId);
                final boolean _tmpIsDropOffRequired;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDropOffRequired);
                // Reads any non-zero stored value as true. For example, 1 gives true and 0 gives
                // false. The other boolean columns follow the same rule.
                _tmpIsDropOffRequired = _tmp != 0;
                final BigDecimal _tmpPayment;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfPayment)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfPayment);
                }
                _tmpPayment = __bigDecimalConverter.toBigDecimal(_tmp_1);
                // Payment is required. If the converter returns null, the whole read fails with
                // IllegalStateException and no list is delivered.
                if (_tmpPayment == null) {
                  throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                }
                final String _tmpStartedDatetime;
                if (_cursor.isNull(_cursorIndexOfStartedDatetime)) {
                  _tmpStartedDatetime = null;
                } else {
                  _tmpStartedDatetime = _cursor.getString(_cursorIndexOfStartedDatetime);
                }
                final JsonElement _tmpRawStartPoint;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfRawStartPoint)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfRawStartPoint);
                }
                _tmpRawStartPoint = __jsonElementCodec.stringToJsonElement(_tmp_2);
                final String _tmpFinishedDatetime;
                if (_cursor.isNull(_cursorIndexOfFinishedDatetime)) {
                  _tmpFinishedDatetime = null;
                } else {
                  _tmpFinishedDatetime = _cursor.getString(_cursorIndexOfFinishedDatetime);
                }
                final JsonElement _tmpRawFinishPoint;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfRawFinishPoint)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfRawFinishPoint);
                }
                _tmpRawFinishPoint = __jsonElementCodec.stringToJsonElement(_tmp_3);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpGroup;
                if (_cursor.isNull(_cursorIndexOfGroup)) {
                  _tmpGroup = null;
                } else {
                  _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                }
                final String _tmpMaxAllowedBuyoutAmount;
                if (_cursor.isNull(_cursorIndexOfMaxAllowedBuyoutAmount)) {
                  _tmpMaxAllowedBuyoutAmount = null;
                } else {
                  _tmpMaxAllowedBuyoutAmount = _cursor.getString(_cursorIndexOfMaxAllowedBuyoutAmount);
                }
                final BigDecimal _tmpContractAbandonFee;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfContractAbandonFee)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfContractAbandonFee);
                }
                // The two abandon fees are optional and may stay null.
                _tmpContractAbandonFee = __bigDecimalConverter.toBigDecimal(_tmp_4);
                final BigDecimal _tmpContractLateAbandonFee;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfContractLateAbandonFee)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfContractLateAbandonFee);
                }
                _tmpContractLateAbandonFee = __bigDecimalConverter.toBigDecimal(_tmp_5);
                final boolean _tmpChargeAbandonFeeAsLate;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfChargeAbandonFeeAsLate);
                _tmpChargeAbandonFeeAsLate = _tmp_6 != 0;
                final DateTime _tmpAbandonFeeApplyStart;
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfAbandonFeeApplyStart)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getLong(_cursorIndexOfAbandonFeeApplyStart);
                }
                // For a NULL column the converter is skipped and abandonFeeApplyStart stays null.
                if (_tmp_7 == null) {
                  _tmpAbandonFeeApplyStart = null;
                } else {
                  _tmpAbandonFeeApplyStart = __dateTimeConverter.fromDbValue(_tmp_7);
                }
                final List _tmpContractAbandonMethods;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfContractAbandonMethods)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getString(_cursorIndexOfContractAbandonMethods);
                }
                // Parsed back into a list by the same converter that wrote it with
                // abandonMethodsToJson.
                _tmpContractAbandonMethods = __contractEntityConverter.abandonMethodsFromJson(_tmp_8);
                final BigDecimal _tmpBaseGuaranteeAmount;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfBaseGuaranteeAmount)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfBaseGuaranteeAmount);
                }
                _tmpBaseGuaranteeAmount = __bigDecimalConverter.toBigDecimal(_tmp_9);
                // The four guarantee amounts are all required in the same way as payment: base,
                // estimated per minute, estimated total and passed per minute.
                if (_tmpBaseGuaranteeAmount == null) {
                  throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                }
                final BigDecimal _tmpEstimatedPerMinuteGuaranteeAmount;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfEstimatedPerMinuteGuaranteeAmount)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfEstimatedPerMinuteGuaranteeAmount);
                }
                _tmpEstimatedPerMinuteGuaranteeAmount = __bigDecimalConverter.toBigDecimal(_tmp_10);
                if (_tmpEstimatedPerMinuteGuaranteeAmount == null) {
                  throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                }
                final BigDecimal _tmpEstimatedTotalGuaranteeAmount;
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfEstimatedTotalGuaranteeAmount)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getString(_cursorIndexOfEstimatedTotalGuaranteeAmount);
                }
                _tmpEstimatedTotalGuaranteeAmount = __bigDecimalConverter.toBigDecimal(_tmp_11);
                if (_tmpEstimatedTotalGuaranteeAmount == null) {
                  throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                }
                final BigDecimal _tmpPassedPerMinuteGuaranteeAmount;
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfPassedPerMinuteGuaranteeAmount)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getString(_cursorIndexOfPassedPerMinuteGuaranteeAmount);
                }
                _tmpPassedPerMinuteGuaranteeAmount = __bigDecimalConverter.toBigDecimal(_tmp_12);
                if (_tmpPassedPerMinuteGuaranteeAmount == null) {
                  throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                }
                final String _tmpRulesTitle;
                if (_cursor.isNull(_cursorIndexOfRulesTitle)) {
                  _tmpRulesTitle = null;
                } else {
                  _tmpRulesTitle = _cursor.getString(_cursorIndexOfRulesTitle);
                }
                final String _tmpRulesUrl;
                if (_cursor.isNull(_cursorIndexOfRulesUrl)) {
                  _tmpRulesUrl = null;
                } else {
                  _tmpRulesUrl = _cursor.getString(_cursorIndexOfRulesUrl);
                }
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                  _tmpNote = null;
                } else {
                  _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                final long _tmpVehicleTypeId;
                _tmpVehicleTypeId = _cursor.getLong(_cursorIndexOfVehicleTypeId);
                final String _tmpEmptyRouteTitle;
                if (_cursor.isNull(_cursorIndexOfEmptyRouteTitle)) {
                  _tmpEmptyRouteTitle = null;
                } else {
                  _tmpEmptyRouteTitle = _cursor.getString(_cursorIndexOfEmptyRouteTitle);
                }
                final String _tmpEmptyRouteSubtitle;
                if (_cursor.isNull(_cursorIndexOfEmptyRouteSubtitle)) {
                  _tmpEmptyRouteSubtitle = null;
                } else {
                  _tmpEmptyRouteSubtitle = _cursor.getString(_cursorIndexOfEmptyRouteSubtitle);
                }
                final String _tmpEmptyRouteDescription;
                if (_cursor.isNull(_cursorIndexOfEmptyRouteDescription)) {
                  _tmpEmptyRouteDescription = null;
                } else {
                  _tmpEmptyRouteDescription = _cursor.getString(_cursorIndexOfEmptyRouteDescription);
                }
                final TimeslotMode _tmpTimeslotMode;
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfTimeslotMode)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getString(_cursorIndexOfTimeslotMode);
                }
                // TimeslotMode is required. A NULL column, or a name the converter maps to null,
                // aborts the read with IllegalStateException.
                _tmpTimeslotMode = __timeslotModeConverter.fromName(_tmp_13);
                if (_tmpTimeslotMode == null) {
                  throw new IllegalStateException("Expected non-null com.zenberel.delivery.model.timeslots.local.TimeslotMode, but it was null.");
                }
                final boolean _tmpIsCompositePaymentEnabled;
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfIsCompositePaymentEnabled);
                _tmpIsCompositePaymentEnabled = _tmp_14 != 0;
                final BigDecimal _tmpGuaranteedAmount;
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfGuaranteedAmount)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getString(_cursorIndexOfGuaranteedAmount);
                }
                // Unlike the guarantee amounts above, both guaranteed amounts may remain null.
                _tmpGuaranteedAmount = __bigDecimalConverter.toBigDecimal(_tmp_15);
                final BigDecimal _tmpGuaranteedAmountPerMinute;
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfGuaranteedAmountPerMinute)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _cursor.getString(_cursorIndexOfGuaranteedAmountPerMinute);
                }
                _tmpGuaranteedAmountPerMinute = __bigDecimalConverter.toBigDecimal(_tmp_16);
                final List _tmpManualAssignOrders;
                final String _tmp_17;
                if (_cursor.isNull(_cursorIndexOfManualAssignOrders)) {
                  _tmp_17 = null;
                } else {
                  _tmp_17 = _cursor.getString(_cursorIndexOfManualAssignOrders);
                }
                // Read with fromStringToList, the counterpart of ordersToJson on the write side.
                _tmpManualAssignOrders = __contractEntityConverter.fromStringToList(_tmp_17);
                final StartPointArrivalInfo _tmpStartPointArrivalInfo;
                final String _tmp_18;
                if (_cursor.isNull(_cursorIndexOfStartPointArrivalInfo)) {
                  _tmp_18 = null;
                } else {
                  _tmp_18 = _cursor.getString(_cursorIndexOfStartPointArrivalInfo);
                }
                // Read with infoFromString, the counterpart of fromInfoToString on the write side.
                _tmpStartPointArrivalInfo = __contractEntityConverter.infoFromString(_tmp_18);
                final boolean _tmpIsReturnToStartPointSupposed;
                final int _tmp_19;
                _tmp_19 = _cursor.getInt(_cursorIndexOfIsReturnToStartPointSupposed);
                _tmpIsReturnToStartPointSupposed = _tmp_19 != 0;
                final boolean _tmpIsManualOrdersSelectionAllowed;
                final int _tmp_20;
                _tmp_20 = _cursor.getInt(_cursorIndexOfIsManualOrdersSelectionAllowed);
                _tmpIsManualOrdersSelectionAllowed = _tmp_20 != 0;
                final boolean _tmpIsNewTimeslotTariff;
                final int _tmp_21;
                _tmp_21 = _cursor.getInt(_cursorIndexOfIsNewTimeslotTariff);
                _tmpIsNewTimeslotTariff = _tmp_21 != 0;
                final BigDecimal _tmpTotalCourierPayment;
                final String _tmp_22;
                if (_cursor.isNull(_cursorIndexOfTotalCourierPayment)) {
                  _tmp_22 = null;
                } else {
                  _tmp_22 = _cursor.getString(_cursorIndexOfTotalCourierPayment);
                }
                _tmpTotalCourierPayment = __bigDecimalConverter.toBigDecimal(_tmp_22);
                // totalCourierPayment is required and throws IllegalStateException when it
                // converts to null.
                if (_tmpTotalCourierPayment == null) {
                  throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
                }
                final boolean _tmpIsTotalCourierPaymentApproximate;
                final int _tmp_23;
                _tmp_23 = _cursor.getInt(_cursorIndexOfIsTotalCourierPaymentApproximate);
                _tmpIsTotalCourierPaymentApproximate = _tmp_23 != 0;
                final JsonElement _tmpRawPayoutDistributionDate;
                final String _tmp_24;
                if (_cursor.isNull(_cursorIndexOfRawPayoutDistributionDate)) {
                  _tmp_24 = null;
                } else {
                  _tmp_24 = _cursor.getString(_cursorIndexOfRawPayoutDistributionDate);
                }
                _tmpRawPayoutDistributionDate = __jsonElementCodec.stringToJsonElement(_tmp_24);
                final JsonElement _tmpRawPaymentDetailsRows;
                final String _tmp_25;
                if (_cursor.isNull(_cursorIndexOfRawPaymentDetailsRows)) {
                  _tmp_25 = null;
                } else {
                  _tmp_25 = _cursor.getString(_cursorIndexOfRawPaymentDetailsRows);
                }
                _tmpRawPaymentDetailsRows = __jsonElementCodec.stringToJsonElement(_tmp_25);
                final JsonElement _tmpRawShortTariffDetails;
                final String _tmp_26;
                if (_cursor.isNull(_cursorIndexOfRawShortTariffDetails)) {
                  _tmp_26 = null;
                } else {
                  _tmp_26 = _cursor.getString(_cursorIndexOfRawShortTariffDetails);
                }
                _tmpRawShortTariffDetails = __jsonElementCodec.stringToJsonElement(_tmp_26);
                final JsonElement _tmpRawFullTariffDetails;
                final String _tmp_27;
                if (_cursor.isNull(_cursorIndexOfRawFullTariffDetails)) {
                  _tmp_27 = null;
                } else {
                  _tmp_27 = _cursor.getString(_cursorIndexOfRawFullTariffDetails);
                }
                _tmpRawFullTariffDetails = __jsonElementCodec.stringToJsonElement(_tmp_27);
                final JsonElement _tmpRawSimilarTimeSlots;
                final String _tmp_28;
                if (_cursor.isNull(_cursorIndexOfRawSimilarTimeSlots)) {
                  _tmp_28 = null;
                } else {
                  _tmp_28 = _cursor.getString(_cursorIndexOfRawSimilarTimeSlots);
                }
                _tmpRawSimilarTimeSlots = __jsonElementCodec.stringToJsonElement(_tmp_28);
                final boolean _tmpBookable;
                final int _tmp_29;
                _tmp_29 = _cursor.getInt(_cursorIndexOfBookable);
                _tmpBookable = _tmp_29 != 0;
                final JsonElement _tmpRawTagCodes;
                final String _tmp_30;
                if (_cursor.isNull(_cursorIndexOfRawTagCodes)) {
                  _tmp_30 = null;
                } else {
                  _tmp_30 = _cursor.getString(_cursorIndexOfRawTagCodes);
                }
                _tmpRawTagCodes = __jsonElementCodec.stringToJsonElement(_tmp_30);
                final boolean _tmpIsNeedOnlyStartedGeoKeypoint;
                final int _tmp_31;
                _tmp_31 = _cursor.getInt(_cursorIndexOfIsNeedOnlyStartedGeoKeypoint);
                _tmpIsNeedOnlyStartedGeoKeypoint = _tmp_31 != 0;
                final boolean _tmpIsConfirmationEnabled;
                final int _tmp_32;
                _tmp_32 = _cursor.getInt(_cursorIndexOfIsConfirmationEnabled);
                _tmpIsConfirmationEnabled = _tmp_32 != 0;
                // Read as an Integer so that a NULL column stays null instead of becoming 0.
                final Integer _tmpConfirmationPeriodStartBeforeContractStartHours;
                if (_cursor.isNull(_cursorIndexOfConfirmationPeriodStartBeforeContractStartHours)) {
                  _tmpConfirmationPeriodStartBeforeContractStartHours = null;
                } else {
                  _tmpConfirmationPeriodStartBeforeContractStartHours = _cursor.getInt(_cursorIndexOfConfirmationPeriodStartBeforeContractStartHours);
                }
                final Integer _tmpConfirmationPeriodEndBeforeContractStartHours;
                if (_cursor.isNull(_cursorIndexOfConfirmationPeriodEndBeforeContractStartHours)) {
                  _tmpConfirmationPeriodEndBeforeContractStartHours = null;
                } else {
                  _tmpConfirmationPeriodEndBeforeContractStartHours = _cursor.getInt(_cursorIndexOfConfirmationPeriodEndBeforeContractStartHours);
                }
                final ContractConfirmationState _tmpConfirmationState;
                final String _tmp_33;
                if (_cursor.isNull(_cursorIndexOfConfirmationState)) {
                  _tmp_33 = null;
                } else {
                  _tmp_33 = _cursor.getString(_cursorIndexOfConfirmationState);
                }
                // Confirmation state is not checked for null, so ContractEntity receives whatever
                // fromName returns, including for an unset column.
                _tmpConfirmationState = __contractConfirmationStateConverter.fromName(_tmp_33);
                final boolean _tmpIsOnlineModeEnabled;
                final int _tmp_34;
                _tmp_34 = _cursor.getInt(_cursorIndexOfIsOnlineModeEnabled);
                _tmpIsOnlineModeEnabled = _tmp_34 != 0;
                final JsonElement _tmpGoOnlineNotificationTitle;
                final String _tmp_35;
                if (_cursor.isNull(_cursorIndexOfGoOnlineNotificationTitle)) {
                  _tmp_35 = null;
                } else {
                  _tmp_35 = _cursor.getString(_cursorIndexOfGoOnlineNotificationTitle);
                }
                _tmpGoOnlineNotificationTitle = __jsonElementCodec.stringToJsonElement(_tmp_35);
                final JsonElement _tmpOnlineTimeInfo;
                final String _tmp_36;
                if (_cursor.isNull(_cursorIndexOfOnlineTimeInfo)) {
                  _tmp_36 = null;
                } else {
                  _tmp_36 = _cursor.getString(_cursorIndexOfOnlineTimeInfo);
                }
                _tmpOnlineTimeInfo = __jsonElementCodec.stringToJsonElement(_tmp_36);
                final boolean _tmpCanStartPointExecutionInAnyOrder;
                final int _tmp_37;
                _tmp_37 = _cursor.getInt(_cursorIndexOfCanStartPointExecutionInAnyOrder);
                _tmpCanStartPointExecutionInAnyOrder = _tmp_37 != 0;
                // The arguments must follow the ContractEntity constructor order exactly. Swapping
                // two columns of the same type would still compile and would mix their values.
                _tmpContract = new ContractEntity(_tmpTimeSlotContractId,_tmpTimeSlotId,_tmpIsDropOffRequired,_tmpPayment,_tmpStartedDatetime,_tmpRawStartPoint,_tmpFinishedDatetime,_tmpRawFinishPoint,_tmpStatus,_tmpGroup,_tmpMaxAllowedBuyoutAmount,_tmpContractAbandonFee,_tmpContractLateAbandonFee,_tmpChargeAbandonFeeAsLate,_tmpAbandonFeeApplyStart,_tmpContractAbandonMethods,_tmpBaseGuaranteeAmount,_tmpEstimatedPerMinuteGuaranteeAmount,_tmpEstimatedTotalGuaranteeAmount,_tmpPassedPerMinuteGuaranteeAmount,_tmpRulesTitle,_tmpRulesUrl,_tmpNote,_tmpVehicleTypeId,_tmpEmptyRouteTitle,_tmpEmptyRouteSubtitle,_tmpEmptyRouteDescription,_tmpTimeslotMode,_tmpIsCompositePaymentEnabled,_tmpGuaranteedAmount,_tmpGuaranteedAmountPerMinute,_tmpManualAssignOrders,_tmpStartPointArrivalInfo,_tmpIsReturnToStartPointSupposed,_tmpIsManualOrdersSelectionAllowed,_tmpIsNewTimeslotTariff,_tmpTotalCourierPayment,_tmpIsTotalCourierPaymentApproximate,_tmpRawPayoutDistributionDate,_tmpRawPaymentDetailsRows,_tmpRawShortTariffDetails,_tmpRawFullTariffDetails,_tmpRawSimilarTimeSlots,_tmpBookable,_tmpRawTagCodes,_tmpIsNeedOnlyStartedGeoKeypoint,_tmpIsConfirmationEnabled,_tmpConfirmationPeriodStartBeforeContractStartHours,_tmpConfirmationPeriodEndBeforeContractStartHours,_tmpConfirmationState,_tmpIsOnlineModeEnabled,_tmpGoOnlineNotificationTitle,_tmpOnlineTimeInfo,_tmpCanStartPointExecutionInAnyOrder);
              }
              // Looks the contract's id up again. If the id column is NULL, or no list was
              // registered for it, an empty list is used, so a holder never gets null points or
              // orders.
              final ArrayList<RoutePointEntity> _tmpRoutePointsCollection;
              if (!_cursor.isNull(_cursorIndexOfTimeSlotContractId)) {
                final long _tmpKey_2;
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfTimeSlotContractId);
                _tmpRoutePointsCollection = (ArrayList<RoutePointEntity>) _collectionPoints.get(_tmpKey_2);
              } else {
                _tmpRoutePointsCollection = null;
              }
              final List<RoutePointEntity> _tmpArrayList_1 = _tmpRoutePointsCollection != null ? _tmpRoutePointsCollection : new ArrayList<RoutePointEntity>();
              final ArrayList<OrderEntity> _tmpOrdersCollection_1;
              if (!_cursor.isNull(_cursorIndexOfTimeSlotContractId)) {
                final long _tmpKey_3;
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfTimeSlotContractId);
                _tmpOrdersCollection_1 = (ArrayList<OrderEntity>) _collectionOrders.get(_tmpKey_3);
              } else {
                _tmpOrdersCollection_1 = null;
              }
              // Rows that share an id would receive the same list objects, because each looks up
              // the same map entry.
              final List<OrderEntity> _tmpArrayList_2 = _tmpOrdersCollection_1 != null ? _tmpOrdersCollection_1 : new ArrayList<OrderEntity>();
              // Each holder carries the contract entity, which may be null, plus its points and
              // orders. Child rows keep the order in which their queries returned them.
              _item = new ContractHolder();
              _item.setEntity(_tmpContract);
              _item.setPoints(_tmpArrayList_1);
              _item.setOrders(_tmpArrayList_2);
              _result.add(_item);
            }
            // The transaction is marked successful only after every row has converted. A thrown
            // exception skips this step, and endTransaction rolls the read back.
            __db.setTransactionSuccessful();
          } finally {
            // The cursor is closed before the transaction ends, whether or not reading succeeded.
            _cursor.close();
          }
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled query to Room when the callable object is garbage-collected, not when
      // the Single completes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads every ImportantContractNotification row into a list; an empty table gives an empty list.
  // As in observeContracts, the query runs on subscription and again for each subscriber.
  @Override
  @SuppressWarnings({"unchecked", "CastCanBeRemovedNarrowingVariableType"})
  public Single<List<ImportantContractNotification>> getContracts() {
    final String _sql = "SELECT * FROM ImportantContractNotification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<ImportantContractNotification>>() {
      @Override
      public List<ImportantContractNotification> call() {
        // A single-table read with no transaction, since no other query has to see the same state.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNotificationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final List<ImportantContractNotification> _result = new ArrayList<ImportantContractNotification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImportantContractNotification _item;
            final long _tmpNotificationId;
            _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
            final String _tmpMessage;
            // The message column is nullable and stays null when NULL is stored.
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            // Creates one notification per row, in cursor order.
            _item = new ImportantContractNotification(_tmpNotificationId,_tmpMessage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed whether or not the loop throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads the route points whose parentId is a key of the map and appends each one to that key's
  // list. The map values are the same list objects the caller gives to ContractHolder, so filling
  // them here is how the points reach the result. Nothing is returned.
  private void __fetchRelationshippointsComZenberelDeliveryModelContractEntityRoutePointEntity(
      final androidx.collection.LongSparseArray _map) {
    // An empty key set would produce an empty IN () clause, so the method returns before building
    // any query.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound variables, so large key sets are loaded in chunks of 999
    if (_map.size() > 999) {
      // Copies keys with their existing lists into chunks. The lists are shared, not copied, so
      // points loaded for a chunk land in the caller's lists. For 2500 keys this makes calls with
      // 999, 999 and then 502 keys.
      androidx.collection.LongSparseArray _tmpInnerMap = new androidx.collection.LongSparseArray(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk of 999 keys is loaded at once, and a fresh map starts the next chunk.
        if (_tmpIndex == 999) {
          __fetchRelationshippointsComZenberelDeliveryModelContractEntityRoutePointEntity(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.LongSparseArray(999);
          _tmpIndex = 0;
        }
      }
      // Loads the final partial chunk. When the key count is an exact multiple of 999, the counter
      // is already back at 0 and this step is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshippointsComZenberelDeliveryModelContractEntityRoutePointEntity(_tmpInnerMap);
      }
      // The chunks have loaded every key, so the query below must not also run for the full map.
      return;
    }
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `pointId`,`orderId`,`parentId`,`address`,`subwayStationName`,`subwayStationColor`,`estimatedArrivalDatetime`,`estimatedLateArrivalDatetime`,`estimatedVisitedDatetime`,`executionStatus`,`compositePayAmount`,`isTimeHidden`,`pointDeliveryStatus` FROM `RoutePointEntity` WHERE `parentId` IN (");
    final int _inputSize = _map.size();
    // Adds one comma-separated ? per key. With 3 keys the clause reads IN (?,?,?).
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys from parameter index 1 upward, in the map's ascending key order.
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex ++;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no parentId column, the lists are left as they are and the method
      // returns.
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "parentId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order of the SELECT above, so the two must change
      // together.
      final int _cursorIndexOfPointId = 0;
      final int _cursorIndexOfOrderId = 1;
      final int _cursorIndexOfParentId = 2;
      final int _cursorIndexOfAddress = 3;
      final int _cursorIndexOfSubwayStationName = 4;
      final int _cursorIndexOfSubwayStationColor = 5;
      final int _cursorIndexOfEstimatedArrivalDatetime = 6;
      final int _cursorIndexOfEstimatedLateArrivalDatetime = 7;
      final int _cursorIndexOfEstimatedVisitedDatetime = 8;
      final int _cursorIndexOfExecutionStatus = 9;
      final int _cursorIndexOfCompositePayAmount = 10;
      final int _cursorIndexOfIsTimeHidden = 11;
      final int _cursorIndexOfPointDeliveryStatus = 12;
      while(_cursor.moveToNext()) {
        // Rows whose parentId is NULL or not in this map are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<RoutePointEntity> _tmpRelation = (ArrayList<RoutePointEntity>) _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final RoutePointEntity _item;
            final int _tmpPointId;
            // pointId, orderId and parentId are read with getInt, matching the int-typed
            // RoutePointEntity fields.
            _tmpPointId = _cursor.getInt(_cursorIndexOfPointId);
            final int _tmpOrderId;
            _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
            final Integer _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpSubwayStationName;
            if (_cursor.isNull(_cursorIndexOfSubwayStationName)) {
              _tmpSubwayStationName = null;
            } else {
              _tmpSubwayStationName = _cursor.getString(_cursorIndexOfSubwayStationName);
            }
            final String _tmpSubwayStationColor;
            if (_cursor.isNull(_cursorIndexOfSubwayStationColor)) {
              _tmpSubwayStationColor = null;
            } else {
              _tmpSubwayStationColor = _cursor.getString(_cursorIndexOfSubwayStationColor);
            }
            final DateTime _tmpEstimatedArrivalDatetime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfEstimatedArrivalDatetime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEstimatedArrivalDatetime);
            }
            if (_tmp == null) {
              _tmpEstimatedArrivalDatetime = null;
            } else {
              // All three estimated times go through the date-time converter only when the stored
              // Long is present.
              _tmpEstimatedArrivalDatetime = __dateTimeConverter.fromDbValue(_tmp);
            }
            final DateTime _tmpEstimatedLateArrivalDatetime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEstimatedLateArrivalDatetime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEstimatedLateArrivalDatetime);
            }
            if (_tmp_1 == null) {
              _tmpEstimatedLateArrivalDatetime = null;
            } else {
              _tmpEstimatedLateArrivalDatetime = __dateTimeConverter.fromDbValue(_tmp_1);
            }
            final DateTime _tmpEstimatedVisitedDatetime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEstimatedVisitedDatetime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEstimatedVisitedDatetime);
            }
            if (_tmp_2 == null) {
              _tmpEstimatedVisitedDatetime = null;
            } else {
              _tmpEstimatedVisitedDatetime = __dateTimeConverter.fromDbValue(_tmp_2);
            }
            final ExecutionStatus _tmpExecutionStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfExecutionStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfExecutionStatus);
            }
            _tmpExecutionStatus = __executionStatusConverter.fromDatabaseValue(_tmp_3);
            final BigDecimal _tmpCompositePayAmount;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCompositePayAmount)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCompositePayAmount);
            }
            _tmpCompositePayAmount = __bigDecimalConverter.toBigDecimal(_tmp_4);
            // compositePayAmount is required. A null result aborts the whole observeContracts
            // read.
            if (_tmpCompositePayAmount == null) {
              throw new IllegalStateException("Expected non-null java.math.BigDecimal, but it was null.");
            }
            final boolean _tmpIsTimeHidden;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsTimeHidden);
            _tmpIsTimeHidden = _tmp_5 != 0;
            final PointDeliveryStatus _tmpPointDeliveryStatus;
            final String _tmp_6;
            // The stored string goes straight to the name mapping, which returns null for a null
            // string and throws IllegalArgumentException for an unknown name.
            _tmp_6 = _cursor.getString(_cursorIndexOfPointDeliveryStatus);
            _tmpPointDeliveryStatus = __PointDeliveryStatus_stringToEnum(_tmp_6);
            _item = new RoutePointEntity(_tmpPointId,_tmpOrderId,_tmpParentId,_tmpAddress,_tmpSubwayStationName,_tmpSubwayStationColor,_tmpEstimatedArrivalDatetime,_tmpEstimatedLateArrivalDatetime,_tmpEstimatedVisitedDatetime,_tmpExecutionStatus,_tmpCompositePayAmount,_tmpIsTimeHidden,_tmpPointDeliveryStatus);
            // No ORDER BY is used, so within a contract the points keep the order in which SQLite
            // returns them.
            _tmpRelation.add(_item);
          }
        }
      }
    } finally {
      // The cursor is closed even when a conversion throws partway through the rows.
      _cursor.close();
    }
  }

  // Loads orders the same way as the point loader above, matching parent_id against the map keys
  // and appending each order to its contract's list.
  private void __fetchRelationshiporderscomZenberelDeliveryModelContractEntityOrderEntity(
      final androidx.collection.LongSparseArray _map) {
    // Returns at once for an empty key set, which would otherwise produce an empty IN () clause.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound variables, so large key sets are loaded in chunks of 999
    if (_map.size() > 999) {
      // Chunks of 999 share the caller's lists, so orders found for a chunk reach the outer
      // result.
      androidx.collection.LongSparseArray _tmpInnerMap = new androidx.collection.LongSparseArray(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is loaded, and a fresh map starts the next one.
        if (_tmpIndex == 999) {
          __fetchRelationshiporderscomZenberelDeliveryModelContractEntityOrderEntity(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.LongSparseArray(999);
          _tmpIndex = 0;
        }
      }
      // Loads any remainder smaller than 999 keys.
      if (_tmpIndex > 0) {
        __fetchRelationshiporderscomZenberelDeliveryModelContractEntityOrderEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // The key is parent_id, not order_id. An order whose parent_id is NULL never matches.
    _stringBuilder.append("SELECT `order_id`,`matter`,`status`,`backpayment_amount`,`when_start`,`order_name`,`dispatcher_phone`,`contact_person`,`contact_phone`,`contact_phone_alt`,`require_loading`,`note`,`note_for_courier`,`note_for_order`,`total_weight_kg`,`total_weight_label`,`detail_currency_from_client`,`payment_method`,`backpayment_details`,`backpayment_complete`,`is_backpayment_photo_required`,`is_motobox_required`,`parent_id` FROM `OrderEntity` WHERE `parent_id` IN (");
    final int _inputSize = _map.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex ++;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no parent_id column, the order lists stay empty.
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "parent_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order of the SELECT above.
      final int _cursorIndexOfOrderId = 0;
      final int _cursorIndexOfMatter = 1;
      final int _cursorIndexOfStatus = 2;
      final int _cursorIndexOfBackpaymentAmount = 3;
      final int _cursorIndexOfWhenStart = 4;
      final int _cursorIndexOfOrderName = 5;
      final int _cursorIndexOfDispatcherPhone = 6;
      final int _cursorIndexOfContactPerson = 7;
      final int _cursorIndexOfContactPhone = 8;
      final int _cursorIndexOfContactPhoneAlt = 9;
      final int _cursorIndexOfRequireLoading = 10;
      final int _cursorIndexOfNote = 11;
      final int _cursorIndexOfNoteForCourier = 12;
      final int _cursorIndexOfNoteForOrder = 13;
      final int _cursorIndexOfTotalWeightKg = 14;
      final int _cursorIndexOfTotalWeightLabel = 15;
      final int _cursorIndexOfDetailCurrencyFromClient = 16;
      final int _cursorIndexOfPaymentMethod = 17;
      final int _cursorIndexOfBackpaymentDetails = 18;
      final int _cursorIndexOfBackpaymentComplete = 19;
      final int _cursorIndexOfBackpaymentPhotoRequired = 20;
      final int _cursorIndexOfMotoboxRequired = 21;
      final int _cursorIndexOfParentId = 22;
      while(_cursor.moveToNext()) {
        // Skips rows whose parent_id is NULL or belongs to no key in this chunk.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<OrderEntity> _tmpRelation = (ArrayList<OrderEntity>) _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final OrderEntity _item;
            final Integer _tmpOrderId;
            // orderId is nullable, matching the nullable binding in the order adapter.
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
            }
            final String _tmpMatter;
            if (_cursor.isNull(_cursorIndexOfMatter)) {
              _tmpMatter = null;
            } else {
              _tmpMatter = _cursor.getString(_cursorIndexOfMatter);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpBackpaymentAmount;
            if (_cursor.isNull(_cursorIndexOfBackpaymentAmount)) {
              _tmpBackpaymentAmount = null;
            } else {
              _tmpBackpaymentAmount = _cursor.getString(_cursorIndexOfBackpaymentAmount);
            }
            final String _tmpWhenStart;
            if (_cursor.isNull(_cursorIndexOfWhenStart)) {
              _tmpWhenStart = null;
            } else {
              _tmpWhenStart = _cursor.getString(_cursorIndexOfWhenStart);
            }
            final String _tmpOrderName;
            if (_cursor.isNull(_cursorIndexOfOrderName)) {
              _tmpOrderName = null;
            } else {
              _tmpOrderName = _cursor.getString(_cursorIndexOfOrderName);
            }
            final String _tmpDispatcherPhone;
            if (_cursor.isNull(_cursorIndexOfDispatcherPhone)) {
              _tmpDispatcherPhone = null;
            } else {
              _tmpDispatcherPhone = _cursor.getString(_cursorIndexOfDispatcherPhone);
            }
            final String _tmpContactPerson;
            if (_cursor.isNull(_cursorIndexOfContactPerson)) {
              _tmpContactPerson = null;
            } else {
              _tmpContactPerson = _cursor.getString(_cursorIndexOfContactPerson);
            }
            final String _tmpContactPhone;
            if (_cursor.isNull(_cursorIndexOfContactPhone)) {
              _tmpContactPhone = null;
            } else {
              _tmpContactPhone = _cursor.getString(_cursorIndexOfContactPhone);
            }
            final String _tmpContactPhoneAlt;
            if (_cursor.isNull(_cursorIndexOfContactPhoneAlt)) {
              _tmpContactPhoneAlt = null;
            } else {
              _tmpContactPhoneAlt = _cursor.getString(_cursorIndexOfContactPhoneAlt);
            }
            final boolean _tmpRequireLoading;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRequireLoading);
            // Each of the four order flags is true for any non-zero stored value.
            _tmpRequireLoading = _tmp != 0;
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final String _tmpNoteForCourier;
            if (_cursor.isNull(_cursorIndexOfNoteForCourier)) {
              _tmpNoteForCourier = null;
            } else {
              _tmpNoteForCourier = _cursor.getString(_cursorIndexOfNoteForCourier);
            }
            final String _tmpNoteForOrder;
            if (_cursor.isNull(_cursorIndexOfNoteForOrder)) {
              _tmpNoteForOrder = null;
            } else {
              _tmpNoteForOrder = _cursor.getString(_cursorIndexOfNoteForOrder);
            }
            final Integer _tmpTotalWeightKg;
            if (_cursor.isNull(_cursorIndexOfTotalWeightKg)) {
              _tmpTotalWeightKg = null;
            } else {
              _tmpTotalWeightKg = _cursor.getInt(_cursorIndexOfTotalWeightKg);
            }
            final String _tmpTotalWeightLabel;
            if (_cursor.isNull(_cursorIndexOfTotalWeightLabel)) {
              _tmpTotalWeightLabel = null;
            } else {
              _tmpTotalWeightLabel = _cursor.getString(_cursorIndexOfTotalWeightLabel);
            }
            final String _tmpDetailCurrencyFromClient;
            if (_cursor.isNull(_cursorIndexOfDetailCurrencyFromClient)) {
              _tmpDetailCurrencyFromClient = null;
            } else {
              _tmpDetailCurrencyFromClient = _cursor.getString(_cursorIndexOfDetailCurrencyFromClient);
            }
            final String _tmpPaymentMethod;
            if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
              _tmpPaymentMethod = null;
            } else {
              _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
            }
            final String _tmpBackpaymentDetails;
            if (_cursor.isNull(_cursorIndexOfBackpaymentDetails)) {
              _tmpBackpaymentDetails = null;
            } else {
              _tmpBackpaymentDetails = _cursor.getString(_cursorIndexOfBackpaymentDetails);
            }
            final boolean _tmpBackpaymentComplete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBackpaymentComplete);
            _tmpBackpaymentComplete = _tmp_1 != 0;
            final boolean _tmpIsBackpaymentPhotoRequired;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBackpaymentPhotoRequired);
            _tmpIsBackpaymentPhotoRequired = _tmp_2 != 0;
            final boolean _tmpIsMotoboxRequired;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMotoboxRequired);
            _tmpIsMotoboxRequired = _tmp_3 != 0;
            final Integer _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            }
            // The arguments must follow the OrderEntity constructor order exactly. Columns of the
            // same type would silently swap if reordered.
            _item = new OrderEntity(_tmpOrderId,_tmpMatter,_tmpStatus,_tmpBackpaymentAmount,_tmpWhenStart,_tmpOrderName,_tmpDispatcherPhone,_tmpContactPerson,_tmpContactPhone,_tmpContactPhoneAlt,_tmpRequireLoading,_tmpNote,_tmpNoteForCourier,_tmpNoteForOrder,_tmpTotalWeightKg,_tmpTotalWeightLabel,_tmpDetailCurrencyFromClient,_tmpPaymentMethod,_tmpBackpaymentDetails,_tmpBackpaymentComplete,_tmpIsBackpaymentPhotoRequired,_tmpIsMotoboxRequired,_tmpParentId);
            // Appended in query result order. No ORDER BY is used.
            _tmpRelation.add(_item);
          }
        }
      }
    } finally {
      // The cursor is closed even when a conversion throws partway through the rows.
      _cursor.close();
    }
  }
}
