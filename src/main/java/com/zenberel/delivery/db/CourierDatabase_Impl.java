/*
 * Creates, checks, clears and hands out access objects for the sixteen SQLite tables of a Room
 * database. createOpenHelper wraps a RoomOpenHelper delegate around the configured
 * SupportSQLiteOpenHelper factory. Table creation, dropping, schema validation and the open and
 * migrate hooks then run through that delegate whenever the file is created, opened or moved to
 * another version. createInvalidationTracker names the same sixteen tables so observers learn of
 * writes, and clearAllTables empties them all in one transaction. Each DAO getter builds its
 * implementation lazily, at most once per database instance, under the instance lock.
 * getRequiredTypeConverters tells Room which converter classes each DAO interface needs.
 */
package com.zenberel.delivery.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import data.archive.ArchiveItemDao;
import data.archive.RoomArchiveItemDao;

import app.data.bonus.BonusStateDao;
import app.data.bonus.BonusStateDaoImpl;

import com.zenberel.delivery.model.announcement.local.AnnouncementDao;
import com.zenberel.delivery.model.announcement.local.AnnouncementDaoImpl;
import com.zenberel.delivery.model.cod.FinishingCardPaymentDao;
import com.zenberel.delivery.model.cod.FinishingCardPaymentDao_Impl;
import com.zenberel.delivery.model.order.waiting.PaidWaitingInterruptionDaoImpl;
import com.zenberel.delivery.model.order.waiting.PaidWaitingStorage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import welmenex.NetworkResourceStateDao;
import welmenex.NetworkResourceStateDaoImpl;

import orderbatch.db.OrderBatchDao;
import orderbatch.db.OrderBatchDaoImpl;

import versionhistory.OrderVersionHistoryDao;
import versionhistory.OrderVersionHistoryDaoImpl;

import app.order.OrderRecordDao;
import app.order.OrderRecordDaoImpl;

import ru.mibetec.model.checkin.local.CheckInLocalStore;
import ru.mibetec.model.checkin.local.CheckInRoomDao;
import ru.mibetec.model.courier.local.CourierDao;
import ru.mibetec.model.courier.local.CourierDaoImpl;
import ru.mibetec.model.geokeypoint.local.GeoKeyPointDao;
import ru.mibetec.model.geokeypoint.local.GeoKeyPointDaoImpl;
import ru.mibetec.model.order_list.storage.OrderListDao;
import ru.mibetec.model.order_list.storage.OrderListDaoImpl;

/**
 * Suppresses unchecked and deprecation warnings for the whole class, so warnings from the Room and
 * SQLite APIs used below are not reported anywhere in it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourierDatabase_Impl extends CourierDatabase {
  // Cached AnnouncementDaoImpl, null until announcementDao() first runs. It is volatile so a
  // thread that reads it non-null without taking the lock also sees a fully constructed object.
  private volatile AnnouncementDao _announcementDao;

  // Holds the RoomArchiveItemDao built by archieveItemsDao(). It is written once under the
  // instance lock and read without it afterwards.
  private volatile ArchiveItemDao _archiveItemsDao;

  // Lazily filled by bonusStateDao() with a BonusStateDaoImpl bound to this database.
  private volatile BonusStateDao _bonusStateDao;

  // Typed as the CheckInLocalStore interface but filled by checkInDao() with a CheckInRoomDao
  // instance.
  private volatile CheckInLocalStore _checkInDao;

  // Set once by courierDao() to a CourierDaoImpl and reused for every later call on this database
  // instance.
  private volatile CourierDao _courierDao;

  // Holds the FinishingCardPaymentDao_Impl made on the first finishingCardPaymentDao() call.
  private volatile FinishingCardPaymentDao _finishingCardPaymentDao;

  // Null until geoKeyPointDao() creates a GeoKeyPointDaoImpl for this database.
  private volatile GeoKeyPointDao _geoKeyPointDao;

  // Filled by orderBatchDao() with an OrderBatchDaoImpl. Like the other cached DAOs it is never
  // reset, so the same object serves the database's whole life.
  private volatile OrderBatchDao _orderBatchDao;

  // Cached OrderRecordDaoImpl returned by orderDao().
  private volatile OrderRecordDao _orderDao;

  // Cached OrderListDaoImpl returned by orderListItemRecordDao().
  private volatile OrderListDao _orderListItemRecordDao;

  // Cached OrderVersionHistoryDaoImpl returned by orderVersionHistoryDao().
  private volatile OrderVersionHistoryDao _orderVersionHistoryDao;

  // Typed as PaidWaitingStorage but holds the PaidWaitingInterruptionDaoImpl that
  // paidWaitingInterruptionDao() builds.
  private volatile PaidWaitingStorage _paidWaitingInterruptionDao;

  // Cached NetworkResourceStateDaoImpl returned by networkResourceStateDao().
  private volatile NetworkResourceStateDao _networkResourceStateDao;

  // Room calls this once while it initialises the database to get the helper that opens the file.
  // The result is a helper from the configured factory, with the RoomOpenHelper callback attached.
  // The file is not opened here; the delegate's methods run later, when a readable or writable
  // database is first requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 45; the two hashes identify the expected schema
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(45) {
      // Runs on a brand-new file, and after dropAllTables when a destructive migration rebuilds
      // the schema. IF NOT EXISTS lets the statements run again over tables that already exist
      // without failing. The column lists must stay identical to the expectations in
      // onValidateSchema below, or opening will fail validation.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Single integer key id. Every column is NOT NULL, so an insert must supply all six
        // values; a second row with the same id conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Announcement` (`id` INTEGER NOT NULL, `text` TEXT NOT NULL, `checkboxText` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `isMarked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The composite key (id, type) lets one id appear once per type value. For example, id 5
        // may exist with two different types, but not twice with the same type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArchiveItemRecord` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `addedToArchive` TEXT NOT NULL, PRIMARY KEY(`id`, `type`))");
        // Keyed by (id, itemType) only, so listType and sortOrder do not distinguish rows. A given
        // id and itemType pair can sit in only one list at a time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderListItemRecord` (`id` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `listType` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`, `itemType`))");
        // Only id is required; hiddenReason, debt and refreshId accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AvailableOrderBatchListInfo` (`id` INTEGER NOT NULL, `hiddenReason` TEXT, `debt` TEXT, `refreshId` TEXT, PRIMARY KEY(`id`))");
        // The single TEXT column is both the whole content and the primary key. Two rows can never
        // hold the same text, and inserting an identical string again conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BonusStateRecord` (`json` TEXT NOT NULL, PRIMARY KEY(`json`))");
        // Keyed by (orderId, pointId), so there is at most one row per order and point. The
        // coordinates and paidWaitMinutes may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CheckInSimple` (`orderId` TEXT NOT NULL, `pointId` TEXT NOT NULL, `checkInDateTime` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `paidWaitMinutes` INTEGER, PRIMARY KEY(`orderId`, `pointId`))");
        // Uses the same (orderId, pointId) key as CheckInSimple but is a separate table, so the
        // two keys do not constrain each other. The photo BLOB is required, while the recipient
        // fields and coordinates may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CheckInPhoto` (`orderId` TEXT NOT NULL, `pointId` TEXT NOT NULL, `checkInDateTime` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `recipientPosition` TEXT, `recipientFullName` TEXT, `paidWaitMinutes` INTEGER, `photo` BLOB NOT NULL, PRIMARY KEY(`orderId`, `pointId`))");
        // Mirrors CheckInPhoto column for column, except that the required BLOB is named
        // signature.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CheckInSignature` (`orderId` TEXT NOT NULL, `pointId` TEXT NOT NULL, `checkInDateTime` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `recipientPosition` TEXT, `recipientFullName` TEXT, `paidWaitMinutes` INTEGER, `signature` BLOB NOT NULL, PRIMARY KEY(`orderId`, `pointId`))");
        // Keyed by integer id even though deviceStatus is listed first. Only hasBicycle,
        // isBackpackSectionAvailable and isBackpackPublicOfferAccepted carry DEFAULT 0, and
        // validation expects exactly those defaults. The prefixed groups differ in nullability:
        // the ban_, recruiter_statistics_, vacs_ and reminder_ columns accept NULL, while the
        // statistics_ and contracts_statistics_ columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `couriers` (`deviceStatus` TEXT NOT NULL, `id` INTEGER NOT NULL, `status` TEXT NOT NULL, `databaseId` INTEGER NOT NULL, `email` TEXT, `isEmailVerified` INTEGER NOT NULL, `working` INTEGER NOT NULL, `name` TEXT, `surname` TEXT, `middleName` TEXT, `address` TEXT, `addressPostalIndex` TEXT, `regionId` INTEGER NOT NULL, `phone` TEXT NOT NULL, `passportNumber` TEXT, `passportAddress` TEXT, `passportPostalIndex` TEXT, `dateOfBirth` TEXT, `inn` TEXT, `bankId` TEXT, `bankAccount` TEXT, `maskedBankCardNumbers` TEXT NOT NULL, `hasActiveTimeslots` INTEGER NOT NULL, `isBankIntegrationEnabled` INTEGER NOT NULL, `isBankIntegrationAllowed` INTEGER NOT NULL, `rating` REAL, `calculatedRating` REAL, `balanceLicHoldAmount` TEXT, `statusReadableName` TEXT, `registeredDate` TEXT, `ogrn` TEXT, `isRequestCallAllowed` INTEGER NOT NULL, `bankCardIntegrationCodes` TEXT NOT NULL, `bankAccountNumber` TEXT, `withdrawalBankId` INTEGER, `appReferralLink` TEXT, `isRouteExists` INTEGER NOT NULL, `isTimeslotsEnabled` INTEGER NOT NULL, `isServiceLocalZoneCourier` INTEGER NOT NULL, `isOrderBatchesEnabled` INTEGER NOT NULL, `isOrderListTabHidden` INTEGER NOT NULL, `isSingleTapBookingEnabled` INTEGER NOT NULL, `unseenTimeSlotDaysCount` INTEGER NOT NULL, `shouldShowCompletedContractsCount` INTEGER NOT NULL, `completedContractsCount` INTEGER NOT NULL, `russianSelfEmployedStatus` TEXT NOT NULL, `sberbankCodLogin` TEXT, `sberbankCodPassword` TEXT, `timeSlotVisibilityDaysCount` INTEGER NOT NULL, `banTitle` TEXT, `banDetails` TEXT, `banContact` TEXT, `banEndTime` TEXT, `promoCode` TEXT, `earningsIncreasedPercent` INTEGER, `rawEditableFields` TEXT NOT NULL, `rawHiddenFields` TEXT NOT NULL, `achievements` TEXT NOT NULL, `recommenders` TEXT NOT NULL, `photos` TEXT NOT NULL, `balances` TEXT NOT NULL, `defaultMainScreen` TEXT NOT NULL, `tapToGoAccessCode` TEXT, `isSelfieEnabled` INTEGER NOT NULL, `isStatisticsHidden` INTEGER NOT NULL, `hasBicycle` INTEGER NOT NULL DEFAULT 0, `isBackpackSectionAvailable` INTEGER NOT NULL DEFAULT 0, `isBackpackPublicOfferAccepted` INTEGER NOT NULL DEFAULT 0, `vehicleTypeId` INTEGER NOT NULL, `quarantine` TEXT, `taxiModeActivityRating` INTEGER, `isWorkingInTaxiMode` INTEGER NOT NULL, `isTaxiModeAutoAssignEnabled` INTEGER NOT NULL, `isTaxiModeAutoAssignSettable` INTEGER NOT NULL, `isPartnerCourier` INTEGER NOT NULL, `visibleMapLayers` TEXT NOT NULL, `localeCode` TEXT, `isAgreedToReceiveMarketingNotifications` INTEGER NOT NULL, `vehicles` TEXT NOT NULL, `requisites` TEXT NOT NULL, `ban_reason` TEXT, `ban_debt` TEXT, `recruiter_statistics_registeredCouriersCount` INTEGER, `recruiter_statistics_completedOrdersCouriersCount` INTEGER, `recruiter_statistics_completedFiveOrdersCouriersCount` INTEGER, `statistics_ordersCashlessCount` INTEGER NOT NULL, `statistics_totalOrdersCount` INTEGER NOT NULL, `statistics_iBoxOrdersCount` INTEGER NOT NULL, `statistics_earnedAllTime` TEXT NOT NULL, `statistics_earnedAllTimePoints` TEXT NOT NULL, `vacs_vacsBankName` TEXT, `vacs_vacsAccountNumber` TEXT, `reminder_text` TEXT, `reminder_important` INTEGER, `contracts_statistics_completedContractsCount` INTEGER NOT NULL, `contracts_statistics_cancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentDaysNumber` INTEGER NOT NULL, `contracts_statistics_recentCompletedContractsCount` INTEGER NOT NULL, `contracts_statistics_recentCancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentEarningsInContractsAmount` TEXT NOT NULL, `contracts_statistics_totalEarningsInContractsAmount` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed only by codPaymentId, so several rows may share the same orderId and addressId.
        // All five columns are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FinishingCardPayment` (`codPaymentId` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `addressId` TEXT NOT NULL, `data` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`codPaymentId`))");
        // Composite key (id, rid): the same id may repeat under different rid values. lat and lon
        // are REAL NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GeoKeyPoint` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `rid` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, PRIMARY KEY(`id`, `rid`))");
        // Keyed by id, with four required BLOB columns (shortDetails, fullDetails, addressPoints,
        // orders). Several numeric and text columns, such as sortOrder, weight and the three
        // rating-change columns, accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderBatch` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `vehicleTypeId` INTEGER NOT NULL, `paymentAmount` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `nextDate` TEXT, `shortDetails` BLOB NOT NULL, `fullDetails` BLOB NOT NULL, `addressPoints` BLOB NOT NULL, `orders` BLOB NOT NULL, `abandonFee` TEXT, `isAbandonAvailable` INTEGER NOT NULL, `sortOrder` INTEGER, `weight` INTEGER, `buyoutAmount` TEXT, `taxiModeActivityRatingChangeOrderAccept` INTEGER, `taxiModeActivityRatingChangeOrderReject` INTEGER, `taxiModeActivityRatingChangeOrderWithdraw` INTEGER, PRIMARY KEY(`id`))");
        // The backticks around order are needed because ORDER is an SQL keyword; without quoting,
        // this statement and any query naming the column would not parse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderRecord` (`orderId` TEXT NOT NULL, `orderType` TEXT NOT NULL, `lastUpdate` TEXT NOT NULL, `order` BLOB NOT NULL, PRIMARY KEY(`orderId`))");
        // Keyed by (orderId, orderVersion), so one order may keep many rows, one per version
        // number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderVersionHistoryRecord` (`orderId` TEXT NOT NULL, `orderVersion` INTEGER NOT NULL, `recordDate` TEXT NOT NULL, `order` BLOB NOT NULL, PRIMARY KEY(`orderId`, `orderVersion`))");
        // Keyed by (orderId, addressId), so there is at most one timestamp per order and address
        // pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PaidWaitingInterruption` (`orderId` TEXT NOT NULL, `addressId` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`orderId`, `addressId`))");
        // Keyed by the text pair (ownerClassName, ownerId). lastSuccessfulUpdate may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WelmeNexResource` (`ownerClassName` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `lastSuccessfulUpdate` TEXT, PRIMARY KEY(`ownerClassName`, `ownerId`))");
        // Room's own bookkeeping table, created next to the entity tables. dropAllTables does not
        // drop it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here is the same string passed first to the RoomOpenHelper constructor
        // below. Room compares the two when the file is opened. INSERT OR REPLACE keeps a single
        // row under the fixed id even when this path runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b44e99ae046226198b68ee180873bbfe')");
      }

      // RoomOpenHelper calls this during a destructive migration, then calls createAllTables to
      // rebuild the schema. Only the sixteen entity tables are dropped, and IF EXISTS lets the
      // call succeed on a file where some of them were never created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Announcement`");
        _db.execSQL("DROP TABLE IF EXISTS `ArchiveItemRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderListItemRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `AvailableOrderBatchListInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `BonusStateRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `CheckInSimple`");
        _db.execSQL("DROP TABLE IF EXISTS `CheckInPhoto`");
        _db.execSQL("DROP TABLE IF EXISTS `CheckInSignature`");
        _db.execSQL("DROP TABLE IF EXISTS `couriers`");
        _db.execSQL("DROP TABLE IF EXISTS `FinishingCardPayment`");
        _db.execSQL("DROP TABLE IF EXISTS `GeoKeyPoint`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderBatch`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderVersionHistoryRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `PaidWaitingInterruption`");
        _db.execSQL("DROP TABLE IF EXISTS `WelmeNexResource`");
        // mCallbacks is null when the builder registered no callbacks. Otherwise each callback is
        // told about the destructive migration in list order, after the drops and before the
        // tables are recreated.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only after createAllTables has built a new file, and only forwards the event to the
      // registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migrate step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection before the tracker is set up and before callbacks run, so work
        // started from either of them goes through the open database.
        mDatabase = _db;
        // Sets up change tracking on this connection before user callbacks run, so writes made
        // inside their onOpen are recorded.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs preparing before a migration, because the schema declares no views and no
      // full-text tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // After migrations, any leftover full-text sync triggers are removed. With no full-text
      // tables in this schema the call has nothing to remove, but it keeps migrated files free of
      // such triggers.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // RoomOpenHelper calls this to confirm that the tables on disk match the layout this class
      // expects, for example after migrations have run. For each table it builds the expected
      // TableInfo, reads the real one with TableInfo.read and compares the two. A false result
      // makes Room fail the open with an exception that carries the message built here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity 6 equals the column count. Each Column takes the name, the type
        // affinity, the NOT NULL flag, the primary key position (0 means not in the key; otherwise
        // the 1-based place in the key), the default value text and its origin.
        final HashMap<String, TableInfo.Column> _columnsAnnouncement = new HashMap<String, TableInfo.Column>(6);
        _columnsAnnouncement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("checkboxText", new TableInfo.Column("checkboxText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("isMarked", new TableInfo.Column("isMarked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set means no foreign keys are expected on this table. Every table below uses
        // the same pattern.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnnouncement = new HashSet<TableInfo.ForeignKey>(0);
        // An empty set means the expected table declares no indices.
        final HashSet<TableInfo.Index> _indicesAnnouncement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnnouncement = new TableInfo("Announcement", _columnsAnnouncement, _foreignKeysAnnouncement, _indicesAnnouncement);
        // Reads the live definition of the table from the open database. A table that does not
        // exist yields no columns, so the comparison below fails for it.
        final TableInfo _existingAnnouncement = TableInfo.read(_db, "Announcement");
        // Validation stops at the first table that differs, so tables after it are not checked in
        // that run.
        if (!_infoAnnouncement.equals(_existingAnnouncement)) {
          // The message names the table, then the entity class in parentheses, then both layouts,
          // so the failure shows exactly which column or key differs.
          return new RoomOpenHelper.ValidationResult(false, "Announcement(com.zenberel.delivery.model.announcement.local.Announcement).\n"
                  + " Expected:\n" + _infoAnnouncement + "\n"
                  + " Found:\n" + _existingAnnouncement);
        }
        // Positions 1 and 2 on id and type mirror PRIMARY KEY(`id`, `type`). Swapping them, or
        // setting type to 0, would no longer match a table created by createAllTables.
        final HashMap<String, TableInfo.Column> _columnsArchiveItemRecord = new HashMap<String, TableInfo.Column>(3);
        _columnsArchiveItemRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchiveItemRecord.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchiveItemRecord.put("addedToArchive", new TableInfo.Column("addedToArchive", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArchiveItemRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArchiveItemRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArchiveItemRecord = new TableInfo("ArchiveItemRecord", _columnsArchiveItemRecord, _foreignKeysArchiveItemRecord, _indicesArchiveItemRecord);
        final TableInfo _existingArchiveItemRecord = TableInfo.read(_db, "ArchiveItemRecord");
        if (!_infoArchiveItemRecord.equals(_existingArchiveItemRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "ArchiveItemRecord(ru.mibetec.model.order_list.storage.ArchiveItemRecord).\n"
                  + " Expected:\n" + _infoArchiveItemRecord + "\n"
                  + " Found:\n" + _existingArchiveItemRecord);
        }
        // Only id and itemType carry key positions. listType and sortOrder are required but sit
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsOrderListItemRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsOrderListItemRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderListItemRecord.put("itemType", new TableInfo.Column("itemType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderListItemRecord.put("listType", new TableInfo.Column("listType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderListItemRecord.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderListItemRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderListItemRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderListItemRecord = new TableInfo("OrderListItemRecord", _columnsOrderListItemRecord, _foreignKeysOrderListItemRecord, _indicesOrderListItemRecord);
        final TableInfo _existingOrderListItemRecord = TableInfo.read(_db, "OrderListItemRecord");
        if (!_infoOrderListItemRecord.equals(_existingOrderListItemRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderListItemRecord(ru.mibetec.model.order_list.storage.OrderListItemRecord).\n"
                  + " Expected:\n" + _infoOrderListItemRecord + "\n"
                  + " Found:\n" + _existingOrderListItemRecord);
        }
        // The notNull flag is false for hiddenReason, debt and refreshId, matching their NULL-able
        // declarations. Only id is required and keyed.
        final HashMap<String, TableInfo.Column> _columnsAvailableOrderBatchListInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsAvailableOrderBatchListInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableOrderBatchListInfo.put("hiddenReason", new TableInfo.Column("hiddenReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableOrderBatchListInfo.put("debt", new TableInfo.Column("debt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAvailableOrderBatchListInfo.put("refreshId", new TableInfo.Column("refreshId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvailableOrderBatchListInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvailableOrderBatchListInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvailableOrderBatchListInfo = new TableInfo("AvailableOrderBatchListInfo", _columnsAvailableOrderBatchListInfo, _foreignKeysAvailableOrderBatchListInfo, _indicesAvailableOrderBatchListInfo);
        final TableInfo _existingAvailableOrderBatchListInfo = TableInfo.read(_db, "AvailableOrderBatchListInfo");
        if (!_infoAvailableOrderBatchListInfo.equals(_existingAvailableOrderBatchListInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "AvailableOrderBatchListInfo(ru.mibetec.model.order_batch.storage.AvailableOrderBatchListInfo).\n"
                  + " Expected:\n" + _infoAvailableOrderBatchListInfo + "\n"
                  + " Found:\n" + _existingAvailableOrderBatchListInfo);
        }
        // One column at key position 1, matching a table whose only column is its primary key.
        final HashMap<String, TableInfo.Column> _columnsBonusStateRecord = new HashMap<String, TableInfo.Column>(1);
        _columnsBonusStateRecord.put("json", new TableInfo.Column("json", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBonusStateRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBonusStateRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBonusStateRecord = new TableInfo("BonusStateRecord", _columnsBonusStateRecord, _foreignKeysBonusStateRecord, _indicesBonusStateRecord);
        final TableInfo _existingBonusStateRecord = TableInfo.read(_db, "BonusStateRecord");
        if (!_infoBonusStateRecord.equals(_existingBonusStateRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "BonusStateRecord(ru.mibetec.model.bonus.storage.BonusStateRecord).\n"
                  + " Expected:\n" + _infoBonusStateRecord + "\n"
                  + " Found:\n" + _existingBonusStateRecord);
        }
        // Same key layout as the other check-in tables: orderId at position 1 and pointId at
        // position 2.
        final HashMap<String, TableInfo.Column> _columnsCheckInSimple = new HashMap<String, TableInfo.Column>(6);
        _columnsCheckInSimple.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSimple.put("pointId", new TableInfo.Column("pointId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSimple.put("checkInDateTime", new TableInfo.Column("checkInDateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSimple.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSimple.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSimple.put("paidWaitMinutes", new TableInfo.Column("paidWaitMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckInSimple = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckInSimple = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckInSimple = new TableInfo("CheckInSimple", _columnsCheckInSimple, _foreignKeysCheckInSimple, _indicesCheckInSimple);
        final TableInfo _existingCheckInSimple = TableInfo.read(_db, "CheckInSimple");
        if (!_infoCheckInSimple.equals(_existingCheckInSimple)) {
          return new RoomOpenHelper.ValidationResult(false, "CheckInSimple(ru.mibetec.model.checkin.local.CheckIn.CheckInSimple).\n"
                  + " Expected:\n" + _infoCheckInSimple + "\n"
                  + " Found:\n" + _existingCheckInSimple);
        }
        // Nine expected columns. The photo column must be a required BLOB, while the recipient
        // fields and coordinates are optional.
        final HashMap<String, TableInfo.Column> _columnsCheckInPhoto = new HashMap<String, TableInfo.Column>(9);
        _columnsCheckInPhoto.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInPhoto.put("pointId", new TableInfo.Column("pointId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInPhoto.put("checkInDateTime", new TableInfo.Column("checkInDateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInPhoto.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInPhoto.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInPhoto.put("recipientPosition", new TableInfo.Column("recipientPosition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInPhoto.put("recipientFullName", new TableInfo.Column("recipientFullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInPhoto.put("paidWaitMinutes", new TableInfo.Column("paidWaitMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInPhoto.put("photo", new TableInfo.Column("photo", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckInPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckInPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckInPhoto = new TableInfo("CheckInPhoto", _columnsCheckInPhoto, _foreignKeysCheckInPhoto, _indicesCheckInPhoto);
        final TableInfo _existingCheckInPhoto = TableInfo.read(_db, "CheckInPhoto");
        if (!_infoCheckInPhoto.equals(_existingCheckInPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "CheckInPhoto(ru.mibetec.model.checkin.local.CheckIn.CheckInPhoto).\n"
                  + " Expected:\n" + _infoCheckInPhoto + "\n"
                  + " Found:\n" + _existingCheckInPhoto);
        }
        // Identical to the CheckInPhoto expectation except that the required BLOB column is named
        // signature.
        final HashMap<String, TableInfo.Column> _columnsCheckInSignature = new HashMap<String, TableInfo.Column>(9);
        _columnsCheckInSignature.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSignature.put("pointId", new TableInfo.Column("pointId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSignature.put("checkInDateTime", new TableInfo.Column("checkInDateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSignature.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSignature.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSignature.put("recipientPosition", new TableInfo.Column("recipientPosition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSignature.put("recipientFullName", new TableInfo.Column("recipientFullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSignature.put("paidWaitMinutes", new TableInfo.Column("paidWaitMinutes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInSignature.put("signature", new TableInfo.Column("signature", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckInSignature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckInSignature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckInSignature = new TableInfo("CheckInSignature", _columnsCheckInSignature, _foreignKeysCheckInSignature, _indicesCheckInSignature);
        final TableInfo _existingCheckInSignature = TableInfo.read(_db, "CheckInSignature");
        if (!_infoCheckInSignature.equals(_existingCheckInSignature)) {
          return new RoomOpenHelper.ValidationResult(false, "CheckInSignature(ru.mibetec.model.checkin.local.CheckIn.CheckInSignature).\n"
                  + " Expected:\n" + _infoCheckInSignature + "\n"
                  + " Found:\n" + _existingCheckInSignature);
        }
        // The capacity 101 equals the number of put calls below it, one per column of couriers.
        final HashMap<String, TableInfo.Column> _columnsCouriers = new HashMap<String, TableInfo.Column>(101);
        _columnsCouriers.put("deviceStatus", new TableInfo.Column("deviceStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Map order does not matter, only the key position does. id is the key at position 1 even
        // though deviceStatus is put first.
        _columnsCouriers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("databaseId", new TableInfo.Column("databaseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isEmailVerified", new TableInfo.Column("isEmailVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("working", new TableInfo.Column("working", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("surname", new TableInfo.Column("surname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("addressPostalIndex", new TableInfo.Column("addressPostalIndex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("regionId", new TableInfo.Column("regionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("passportNumber", new TableInfo.Column("passportNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("passportAddress", new TableInfo.Column("passportAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("passportPostalIndex", new TableInfo.Column("passportPostalIndex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("inn", new TableInfo.Column("inn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("bankId", new TableInfo.Column("bankId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("bankAccount", new TableInfo.Column("bankAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("maskedBankCardNumbers", new TableInfo.Column("maskedBankCardNumbers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("hasActiveTimeslots", new TableInfo.Column("hasActiveTimeslots", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isBankIntegrationEnabled", new TableInfo.Column("isBankIntegrationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isBankIntegrationAllowed", new TableInfo.Column("isBankIntegrationAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("rating", new TableInfo.Column("rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("calculatedRating", new TableInfo.Column("calculatedRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("balanceLicHoldAmount", new TableInfo.Column("balanceLicHoldAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("statusReadableName", new TableInfo.Column("statusReadableName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("registeredDate", new TableInfo.Column("registeredDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("ogrn", new TableInfo.Column("ogrn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isRequestCallAllowed", new TableInfo.Column("isRequestCallAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("bankCardIntegrationCodes", new TableInfo.Column("bankCardIntegrationCodes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("bankAccountNumber", new TableInfo.Column("bankAccountNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("withdrawalBankId", new TableInfo.Column("withdrawalBankId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("appReferralLink", new TableInfo.Column("appReferralLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isRouteExists", new TableInfo.Column("isRouteExists", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isTimeslotsEnabled", new TableInfo.Column("isTimeslotsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isServiceLocalZoneCourier", new TableInfo.Column("isServiceLocalZoneCourier", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isOrderBatchesEnabled", new TableInfo.Column("isOrderBatchesEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isOrderListTabHidden", new TableInfo.Column("isOrderListTabHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isSingleTapBookingEnabled", new TableInfo.Column("isSingleTapBookingEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("unseenTimeSlotDaysCount", new TableInfo.Column("unseenTimeSlotDaysCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("shouldShowCompletedContractsCount", new TableInfo.Column("shouldShowCompletedContractsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("completedContractsCount", new TableInfo.Column("completedContractsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("russianSelfEmployedStatus", new TableInfo.Column("russianSelfEmployedStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("sberbankCodLogin", new TableInfo.Column("sberbankCodLogin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("sberbankCodPassword", new TableInfo.Column("sberbankCodPassword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("timeSlotVisibilityDaysCount", new TableInfo.Column("timeSlotVisibilityDaysCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("banTitle", new TableInfo.Column("banTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("banDetails", new TableInfo.Column("banDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("banContact", new TableInfo.Column("banContact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("banEndTime", new TableInfo.Column("banEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("promoCode", new TableInfo.Column("promoCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("earningsIncreasedPercent", new TableInfo.Column("earningsIncreasedPercent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("rawEditableFields", new TableInfo.Column("rawEditableFields", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("rawHiddenFields", new TableInfo.Column("rawHiddenFields", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("achievements", new TableInfo.Column("achievements", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("recommenders", new TableInfo.Column("recommenders", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("photos", new TableInfo.Column("photos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("balances", new TableInfo.Column("balances", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("defaultMainScreen", new TableInfo.Column("defaultMainScreen", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("tapToGoAccessCode", new TableInfo.Column("tapToGoAccessCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isSelfieEnabled", new TableInfo.Column("isSelfieEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isStatisticsHidden", new TableInfo.Column("isStatisticsHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default "0" is compared with the default read from disk. A table whose
        // hasBicycle column lacks DEFAULT 0 would fail here, while columns expecting a null
        // default skip that check. The next two columns follow the same rule.
        _columnsCouriers.put("hasBicycle", new TableInfo.Column("hasBicycle", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isBackpackSectionAvailable", new TableInfo.Column("isBackpackSectionAvailable", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isBackpackPublicOfferAccepted", new TableInfo.Column("isBackpackPublicOfferAccepted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("vehicleTypeId", new TableInfo.Column("vehicleTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("quarantine", new TableInfo.Column("quarantine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("taxiModeActivityRating", new TableInfo.Column("taxiModeActivityRating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isWorkingInTaxiMode", new TableInfo.Column("isWorkingInTaxiMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isTaxiModeAutoAssignEnabled", new TableInfo.Column("isTaxiModeAutoAssignEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isTaxiModeAutoAssignSettable", new TableInfo.Column("isTaxiModeAutoAssignSettable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isPartnerCourier", new TableInfo.Column("isPartnerCourier", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("visibleMapLayers", new TableInfo.Column("visibleMapLayers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("localeCode", new TableInfo.Column("localeCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("isAgreedToReceiveMarketingNotifications", new TableInfo.Column("isAgreedToReceiveMarketingNotifications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("vehicles", new TableInfo.Column("vehicles", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("requisites", new TableInfo.Column("requisites", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The ban_ and recruiter_statistics_ columns are expected to be nullable.
        _columnsCouriers.put("ban_reason", new TableInfo.Column("ban_reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("ban_debt", new TableInfo.Column("ban_debt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("recruiter_statistics_registeredCouriersCount", new TableInfo.Column("recruiter_statistics_registeredCouriersCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("recruiter_statistics_completedOrdersCouriersCount", new TableInfo.Column("recruiter_statistics_completedOrdersCouriersCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("recruiter_statistics_completedFiveOrdersCouriersCount", new TableInfo.Column("recruiter_statistics_completedFiveOrdersCouriersCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike the groups just above, the statistics_ columns must all be NOT NULL. Changing one
        // in the table definition without changing it here breaks validation.
        _columnsCouriers.put("statistics_ordersCashlessCount", new TableInfo.Column("statistics_ordersCashlessCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("statistics_totalOrdersCount", new TableInfo.Column("statistics_totalOrdersCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("statistics_iBoxOrdersCount", new TableInfo.Column("statistics_iBoxOrdersCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("statistics_earnedAllTime", new TableInfo.Column("statistics_earnedAllTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("statistics_earnedAllTimePoints", new TableInfo.Column("statistics_earnedAllTimePoints", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The vacs_ and reminder_ columns accept NULL; reminder_important has INTEGER affinity.
        _columnsCouriers.put("vacs_vacsBankName", new TableInfo.Column("vacs_vacsBankName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("vacs_vacsAccountNumber", new TableInfo.Column("vacs_vacsAccountNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("reminder_text", new TableInfo.Column("reminder_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("reminder_important", new TableInfo.Column("reminder_important", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // All seven contracts_statistics_ columns are required: five INTEGER and two TEXT.
        _columnsCouriers.put("contracts_statistics_completedContractsCount", new TableInfo.Column("contracts_statistics_completedContractsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("contracts_statistics_cancelledContractsCount", new TableInfo.Column("contracts_statistics_cancelledContractsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("contracts_statistics_recentDaysNumber", new TableInfo.Column("contracts_statistics_recentDaysNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("contracts_statistics_recentCompletedContractsCount", new TableInfo.Column("contracts_statistics_recentCompletedContractsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("contracts_statistics_recentCancelledContractsCount", new TableInfo.Column("contracts_statistics_recentCancelledContractsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("contracts_statistics_recentEarningsInContractsAmount", new TableInfo.Column("contracts_statistics_recentEarningsInContractsAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCouriers.put("contracts_statistics_totalEarningsInContractsAmount", new TableInfo.Column("contracts_statistics_totalEarningsInContractsAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCouriers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCouriers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCouriers = new TableInfo("couriers", _columnsCouriers, _foreignKeysCouriers, _indicesCouriers);
        final TableInfo _existingCouriers = TableInfo.read(_db, "couriers");
        if (!_infoCouriers.equals(_existingCouriers)) {
          // The entity class named in this message differs from the table name couriers, which
          // helps when tracing a failure back to its model class.
          return new RoomOpenHelper.ValidationResult(false, "couriers(ru.mibetec.model.courier.local.models.CourierWithRelations).\n"
                  + " Expected:\n" + _infoCouriers + "\n"
                  + " Found:\n" + _existingCouriers);
        }
        // Only codPaymentId is keyed. orderId, addressId, data and timestamp are required plain
        // columns.
        final HashMap<String, TableInfo.Column> _columnsFinishingCardPayment = new HashMap<String, TableInfo.Column>(5);
        _columnsFinishingCardPayment.put("codPaymentId", new TableInfo.Column("codPaymentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinishingCardPayment.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinishingCardPayment.put("addressId", new TableInfo.Column("addressId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinishingCardPayment.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFinishingCardPayment.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFinishingCardPayment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFinishingCardPayment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFinishingCardPayment = new TableInfo("FinishingCardPayment", _columnsFinishingCardPayment, _foreignKeysFinishingCardPayment, _indicesFinishingCardPayment);
        final TableInfo _existingFinishingCardPayment = TableInfo.read(_db, "FinishingCardPayment");
        if (!_infoFinishingCardPayment.equals(_existingFinishingCardPayment)) {
          return new RoomOpenHelper.ValidationResult(false, "FinishingCardPayment(com.zenberel.delivery.model.cod.FinishingCardPayment).\n"
                  + " Expected:\n" + _infoFinishingCardPayment + "\n"
                  + " Found:\n" + _existingFinishingCardPayment);
        }
        // rid at key position 2 makes (id, rid) the key, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsGeoKeyPoint = new HashMap<String, TableInfo.Column>(5);
        _columnsGeoKeyPoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeoKeyPoint.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeoKeyPoint.put("rid", new TableInfo.Column("rid", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeoKeyPoint.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeoKeyPoint.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeoKeyPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeoKeyPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeoKeyPoint = new TableInfo("GeoKeyPoint", _columnsGeoKeyPoint, _foreignKeysGeoKeyPoint, _indicesGeoKeyPoint);
        final TableInfo _existingGeoKeyPoint = TableInfo.read(_db, "GeoKeyPoint");
        if (!_infoGeoKeyPoint.equals(_existingGeoKeyPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "GeoKeyPoint(ru.mibetec.model.geokeypoint.local.GeoKeyPoint).\n"
                  + " Expected:\n" + _infoGeoKeyPoint + "\n"
                  + " Found:\n" + _existingGeoKeyPoint);
        }
        // The capacity 19 equals the OrderBatch column count.
        final HashMap<String, TableInfo.Column> _columnsOrderBatch = new HashMap<String, TableInfo.Column>(19);
        _columnsOrderBatch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("vehicleTypeId", new TableInfo.Column("vehicleTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("paymentAmount", new TableInfo.Column("paymentAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("nextDate", new TableInfo.Column("nextDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The four detail and order columns must have BLOB affinity and be NOT NULL. A TEXT column
        // in their place would not compare equal.
        _columnsOrderBatch.put("shortDetails", new TableInfo.Column("shortDetails", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("fullDetails", new TableInfo.Column("fullDetails", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("addressPoints", new TableInfo.Column("addressPoints", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("orders", new TableInfo.Column("orders", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("abandonFee", new TableInfo.Column("abandonFee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("isAbandonAvailable", new TableInfo.Column("isAbandonAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("weight", new TableInfo.Column("weight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("buyoutAmount", new TableInfo.Column("buyoutAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("taxiModeActivityRatingChangeOrderAccept", new TableInfo.Column("taxiModeActivityRatingChangeOrderAccept", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("taxiModeActivityRatingChangeOrderReject", new TableInfo.Column("taxiModeActivityRatingChangeOrderReject", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderBatch.put("taxiModeActivityRatingChangeOrderWithdraw", new TableInfo.Column("taxiModeActivityRatingChangeOrderWithdraw", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderBatch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderBatch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderBatch = new TableInfo("OrderBatch", _columnsOrderBatch, _foreignKeysOrderBatch, _indicesOrderBatch);
        final TableInfo _existingOrderBatch = TableInfo.read(_db, "OrderBatch");
        if (!_infoOrderBatch.equals(_existingOrderBatch)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderBatch(ru.mibetec.model.order_batch.local.OrderBatch).\n"
                  + " Expected:\n" + _infoOrderBatch + "\n"
                  + " Found:\n" + _existingOrderBatch);
        }
        // orderId is a TEXT key at position 1. The entity class named in the failure message sits
        // in a different package from the DAO imports.
        final HashMap<String, TableInfo.Column> _columnsOrderRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsOrderRecord.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("orderType", new TableInfo.Column("orderType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderRecord.put("lastUpdate", new TableInfo.Column("lastUpdate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The column name is written without backticks here; quoting is needed only inside SQL
        // text.
        _columnsOrderRecord.put("order", new TableInfo.Column("order", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderRecord = new TableInfo("OrderRecord", _columnsOrderRecord, _foreignKeysOrderRecord, _indicesOrderRecord);
        final TableInfo _existingOrderRecord = TableInfo.read(_db, "OrderRecord");
        if (!_infoOrderRecord.equals(_existingOrderRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderRecord(ru.mibetec.model.order.storage.OrderRecord).\n"
                  + " Expected:\n" + _infoOrderRecord + "\n"
                  + " Found:\n" + _existingOrderRecord);
        }
        // orderVersion at key position 2 gives one row per version of each order.
        final HashMap<String, TableInfo.Column> _columnsOrderVersionHistoryRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsOrderVersionHistoryRecord.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderVersionHistoryRecord.put("orderVersion", new TableInfo.Column("orderVersion", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderVersionHistoryRecord.put("recordDate", new TableInfo.Column("recordDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderVersionHistoryRecord.put("order", new TableInfo.Column("order", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderVersionHistoryRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderVersionHistoryRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderVersionHistoryRecord = new TableInfo("OrderVersionHistoryRecord", _columnsOrderVersionHistoryRecord, _foreignKeysOrderVersionHistoryRecord, _indicesOrderVersionHistoryRecord);
        final TableInfo _existingOrderVersionHistoryRecord = TableInfo.read(_db, "OrderVersionHistoryRecord");
        if (!_infoOrderVersionHistoryRecord.equals(_existingOrderVersionHistoryRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderVersionHistoryRecord(ru.mibetec.model.order.version_history.local.OrderVersionHistoryRecord).\n"
                  + " Expected:\n" + _infoOrderVersionHistoryRecord + "\n"
                  + " Found:\n" + _existingOrderVersionHistoryRecord);
        }
        // Two TEXT key columns, orderId and addressId, plus one required timestamp.
        final HashMap<String, TableInfo.Column> _columnsPaidWaitingInterruption = new HashMap<String, TableInfo.Column>(3);
        _columnsPaidWaitingInterruption.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaidWaitingInterruption.put("addressId", new TableInfo.Column("addressId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaidWaitingInterruption.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaidWaitingInterruption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaidWaitingInterruption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaidWaitingInterruption = new TableInfo("PaidWaitingInterruption", _columnsPaidWaitingInterruption, _foreignKeysPaidWaitingInterruption, _indicesPaidWaitingInterruption);
        final TableInfo _existingPaidWaitingInterruption = TableInfo.read(_db, "PaidWaitingInterruption");
        if (!_infoPaidWaitingInterruption.equals(_existingPaidWaitingInterruption)) {
          return new RoomOpenHelper.ValidationResult(false, "PaidWaitingInterruption(com.zenberel.delivery.model.order.waiting.PaidWaitingInterruption).\n"
                  + " Expected:\n" + _infoPaidWaitingInterruption + "\n"
                  + " Found:\n" + _existingPaidWaitingInterruption);
        }
        // lastSuccessfulUpdate is the only optional column; the two owner columns form the key.
        final HashMap<String, TableInfo.Column> _columnsWelmeNexResource = new HashMap<String, TableInfo.Column>(3);
        _columnsWelmeNexResource.put("ownerClassName", new TableInfo.Column("ownerClassName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNexResource.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNexResource.put("lastSuccessfulUpdate", new TableInfo.Column("lastSuccessfulUpdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWelmeNexResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWelmeNexResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWelmeNexResource = new TableInfo("WelmeNexResource", _columnsWelmeNexResource, _foreignKeysWelmeNexResource, _indicesWelmeNexResource);
        final TableInfo _existingWelmeNexResource = TableInfo.read(_db, "WelmeNexResource");
        if (!_infoWelmeNexResource.equals(_existingWelmeNexResource)) {
          return new RoomOpenHelper.ValidationResult(false, "WelmeNexResource(ru.mibetec.base.model.network_resource.storage.WelmeNexResourceDataRecord).\n"
                  + " Expected:\n" + _infoWelmeNexResource + "\n"
                  + " Found:\n" + _existingWelmeNexResource);
        }
        // Reached only when all sixteen tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b44e99ae046226198b68ee180873bbfe", "f712a80148f28901f1213dc414d34e19");
    // The helper configuration carries the context, the database name and the RoomOpenHelper
    // callback, so the factory's helper reports create, upgrade and open events back to the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name)
        .callback(_openCallback).build();
    // Creates the helper through the factory held in the configuration, so the SQLite
    // implementation behind it is chosen when the database is built, not in this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Room calls this while it initialises the database. Observers and reactive queries learn of
  // changes only to the tables named here.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no full-text table needs a content table mapped to it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views that would need to map onto their source tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the table names exactly, including the lowercase couriers. A table left
    // out of this list would still accept writes, but no observer would hear about them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Announcement","ArchiveItemRecord","OrderListItemRecord","AvailableOrderBatchListInfo","BonusStateRecord","CheckInSimple","CheckInPhoto","CheckInSignature","couriers","FinishingCardPayment","GeoKeyPoint","OrderBatch","OrderRecord","OrderVersionHistoryRecord","PaidWaitingInterruption","WelmeNexResource");
  }

  // Deletes every row from all sixteen entity tables, then compacts the file. The tables, their
  // layout and the bookkeeping table stay in place.
  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    // Getting the writable database may open the file first, which runs the create, migrate and
    // validate path set up in createOpenHelper.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction covers all the deletes, so readers see the tables emptied together and a
      // failure part way through rolls every delete back.
      super.beginTransaction();
      // The deletes may run in any order, because none of the tables declares a foreign key.
      _db.execSQL("DELETE FROM `Announcement`");
      _db.execSQL("DELETE FROM `ArchiveItemRecord`");
      _db.execSQL("DELETE FROM `OrderListItemRecord`");
      _db.execSQL("DELETE FROM `AvailableOrderBatchListInfo`");
      _db.execSQL("DELETE FROM `BonusStateRecord`");
      _db.execSQL("DELETE FROM `CheckInSimple`");
      _db.execSQL("DELETE FROM `CheckInPhoto`");
      _db.execSQL("DELETE FROM `CheckInSignature`");
      _db.execSQL("DELETE FROM `couriers`");
      _db.execSQL("DELETE FROM `FinishingCardPayment`");
      _db.execSQL("DELETE FROM `GeoKeyPoint`");
      _db.execSQL("DELETE FROM `OrderBatch`");
      _db.execSQL("DELETE FROM `OrderRecord`");
      _db.execSQL("DELETE FROM `OrderVersionHistoryRecord`");
      _db.execSQL("DELETE FROM `PaidWaitingInterruption`");
      _db.execSQL("DELETE FROM `WelmeNexResource`");
      // Reached only if every DELETE succeeded. If one throws, this is skipped and endTransaction
      // rolls back all of them.
      super.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure. If the caller already holds a transaction, this only
      // ends the nested level and the outer one stays open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file to release the space freed by the deletes. It is skipped while
        // an outer transaction is still open, since VACUUM would fail there.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs. Room uses the
  // result to check that every converter the app must supply was registered when the database was
  // built, and fails if one is missing. Each value is whatever list the named static method
  // returns.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The key is the interface type (ArchiveItemDao), while the list comes from a static method on
    // the implementation (RoomArchiveItemDao). The same interface-to-implementation pairing holds
    // for every entry.
    _typeConvertersMap.put(ArchiveItemDao.class, RoomArchiveItemDao.getRequiredConverters());
    _typeConvertersMap.put(BonusStateDao.class, BonusStateDaoImpl.getRequiredConverters());
    // The CheckInLocalStore entry takes its list from CheckInRoomDao.emptyCheckIns(), not from a
    // method named getRequiredConverters.
    _typeConvertersMap.put(CheckInLocalStore.class, CheckInRoomDao.emptyCheckIns());
    _typeConvertersMap.put(CourierDao.class, CourierDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FinishingCardPaymentDao.class, FinishingCardPaymentDao_Impl.getRequiredConverters());
    // Like the CheckInLocalStore entry, the lists for GeoKeyPointDao and OrderBatchDao come from
    // getEmptyList() and emptyOrderBatchList().
    _typeConvertersMap.put(GeoKeyPointDao.class, GeoKeyPointDaoImpl.getEmptyList());
    _typeConvertersMap.put(OrderBatchDao.class, OrderBatchDaoImpl.emptyOrderBatchList());
    _typeConvertersMap.put(OrderRecordDao.class, OrderRecordDaoImpl.requiredConverters());
    _typeConvertersMap.put(OrderListDao.class, OrderListDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(OrderVersionHistoryDao.class, OrderVersionHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PaidWaitingStorage.class, PaidWaitingInterruptionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NetworkResourceStateDao.class, NetworkResourceStateDaoImpl.getRequiredConverters());
    // AnnouncementDao is put last, but a HashMap keeps no order, so where an entry appears in this
    // list has no effect.
    _typeConvertersMap.put(AnnouncementDao.class, AnnouncementDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration spec classes are expected, so the returned set is empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new mutable set is returned on each call; nothing is added to it.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The specs argument is ignored and no auto-migrations are returned. Version changes must be
  // handled by migrations added to the builder, or by its destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList() with no arguments gives an empty list of fixed size; trying to add to it
    // throws UnsupportedOperationException.
    return Arrays.asList();
  }

  // Double-checked lazy creation: a lock-free read covers the common case, and the lock is taken
  // only while the field is still null. The same pattern repeats in every DAO getter below.
  @Override
  public AnnouncementDao announcementDao() {
    // Fast path: once the field is set, callers return without touching the lock.
    if (_announcementDao != null) {
      return _announcementDao;
    } else {
      // Every getter locks on this same database object, so two different DAOs are never built at
      // the same time.
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the DAO while this
        // one waited. Without this second check, two instances could be built and one of them
        // lost.
        if(_announcementDao == null) {
          // The implementation receives this database, which it uses to reach the shared
          // connection.
          _announcementDao = new AnnouncementDaoImpl(this);
        }
        // Returned from inside the lock, so a caller that created the DAO gets the instance it
        // just stored.
        return _announcementDao;
      }
    }
  }

  // Same lazy pattern, building a RoomArchiveItemDao for the ArchiveItemDao interface on the first
  // call.
  @Override
  public ArchiveItemDao archieveItemsDao() {
    // The volatile read makes a non-null value safe to return without the lock.
    if (_archiveItemsDao != null) {
      return _archiveItemsDao;
    } else {
      // Locks on the database object, the same monitor the other getters use.
      synchronized(this) {
        // Rechecked because the field may have been set between the unlocked read and taking the
        // lock.
        if(_archiveItemsDao == null) {
          _archiveItemsDao = new RoomArchiveItemDao(this);
        }
        return _archiveItemsDao;
      }
    }
  }

  // Returns the single BonusStateDaoImpl for this database, creating it on the first call.
  @Override
  public BonusStateDao bonusStateDao() {
    if (_bonusStateDao != null) {
      return _bonusStateDao;
    } else {
      // Contended first calls wait here; the first thread in builds the DAO and the others reuse
      // it.
      synchronized(this) {
        if(_bonusStateDao == null) {
          _bonusStateDao = new BonusStateDaoImpl(this);
        }
        return _bonusStateDao;
      }
    }
  }

  // The CheckInLocalStore interface is served by a CheckInRoomDao created on first use and then
  // reused.
  @Override
  public CheckInLocalStore checkInDao() {
    if (_checkInDao != null) {
      return _checkInDao;
    } else {
      synchronized(this) {
        // Second null check under the lock, so only one CheckInRoomDao is ever stored.
        if(_checkInDao == null) {
          _checkInDao = new CheckInRoomDao(this);
        }
        return _checkInDao;
      }
    }
  }

  // Builds the CourierDaoImpl on first use; every later call returns the cached object.
  @Override
  public CourierDao courierDao() {
    if (_courierDao != null) {
      return _courierDao;
    } else {
      synchronized(this) {
        // The check is repeated after locking for the same race reason as in announcementDao().
        if(_courierDao == null) {
          _courierDao = new CourierDaoImpl(this);
        }
        return _courierDao;
      }
    }
  }

  // Lazily creates the FinishingCardPaymentDao_Impl and caches it in its volatile field.
  @Override
  public FinishingCardPaymentDao finishingCardPaymentDao() {
    if (_finishingCardPaymentDao != null) {
      return _finishingCardPaymentDao;
    } else {
      synchronized(this) {
        // Only the first thread to reach this point under the lock constructs the implementation.
        if(_finishingCardPaymentDao == null) {
          _finishingCardPaymentDao = new FinishingCardPaymentDao_Impl(this);
        }
        return _finishingCardPaymentDao;
      }
    }
  }

  // Returns the cached GeoKeyPointDaoImpl, creating it under the database lock if it is still
  // null.
  @Override
  public GeoKeyPointDao geoKeyPointDao() {
    if (_geoKeyPointDao != null) {
      return _geoKeyPointDao;
    } else {
      synchronized(this) {
        if(_geoKeyPointDao == null) {
          _geoKeyPointDao = new GeoKeyPointDaoImpl(this);
        }
        return _geoKeyPointDao;
      }
    }
  }

  // Lazily builds the OrderBatchDaoImpl, following the same two-check pattern.
  @Override
  public OrderBatchDao orderBatchDao() {
    if (_orderBatchDao != null) {
      return _orderBatchDao;
    } else {
      synchronized(this) {
        // Rechecked after locking so a concurrent first call does not replace an instance already
        // handed out.
        if(_orderBatchDao == null) {
          _orderBatchDao = new OrderBatchDaoImpl(this);
        }
        return _orderBatchDao;
      }
    }
  }

  // Serves the OrderRecordDao interface with an OrderRecordDaoImpl made once per database
  // instance.
  @Override
  public OrderRecordDao orderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderRecordDaoImpl(this);
        }
        return _orderDao;
      }
    }
  }

  // The getter name and the interface name differ, but it returns the one OrderListDaoImpl cached
  // for this database.
  @Override
  public OrderListDao orderListItemRecordDao() {
    if (_orderListItemRecordDao != null) {
      return _orderListItemRecordDao;
    } else {
      synchronized(this) {
        if(_orderListItemRecordDao == null) {
          _orderListItemRecordDao = new OrderListDaoImpl(this);
        }
        return _orderListItemRecordDao;
      }
    }
  }

  // Creates the OrderVersionHistoryDaoImpl on first request and returns the same object
  // afterwards.
  @Override
  public OrderVersionHistoryDao orderVersionHistoryDao() {
    if (_orderVersionHistoryDao != null) {
      return _orderVersionHistoryDao;
    } else {
      synchronized(this) {
        if(_orderVersionHistoryDao == null) {
          _orderVersionHistoryDao = new OrderVersionHistoryDaoImpl(this);
        }
        return _orderVersionHistoryDao;
      }
    }
  }

  // The PaidWaitingStorage interface is served by a PaidWaitingInterruptionDaoImpl built lazily
  // under the lock.
  @Override
  public PaidWaitingStorage paidWaitingInterruptionDao() {
    if (_paidWaitingInterruptionDao != null) {
      return _paidWaitingInterruptionDao;
    } else {
      synchronized(this) {
        if(_paidWaitingInterruptionDao == null) {
          // Constructed at most once, because this line runs only while the field is still null
          // and the lock is held.
          _paidWaitingInterruptionDao = new PaidWaitingInterruptionDaoImpl(this);
        }
        return _paidWaitingInterruptionDao;
      }
    }
  }

  // Last of the lazy getters: it returns the cached NetworkResourceStateDaoImpl, building it under
  // the lock on the first call.
  @Override
  public NetworkResourceStateDao networkResourceStateDao() {
    if (_networkResourceStateDao != null) {
      return _networkResourceStateDao;
    } else {
      synchronized(this) {
        if(_networkResourceStateDao == null) {
          // Only the first locked caller that finds the field null constructs the implementation;
          // all later calls take the fast path.
          _networkResourceStateDao = new NetworkResourceStateDaoImpl(this);
        }
        return _networkResourceStateDao;
      }
    }
  }
}
