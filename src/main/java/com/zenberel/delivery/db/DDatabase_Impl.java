/*
 * Describes a SQLite schema of 25 tables to Room and serves one lazily built DAO per accessor.
 * createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create, drop, open and validate
 * those tables, and hands it to the configured open-helper factory. Each open enables foreign keys
 * and starts invalidation tracking. createInvalidationTracker lists the same tables so observers
 * learn of changes, and clearAllTables empties them in one transaction. The create statements,
 * validation blocks, tracker list, delete list and identity hash must all describe the same
 * schema, or opening an existing file fails.
 */
package com.zenberel.delivery.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenberel.delivery.model.banks.local.BankDao;
import com.zenberel.delivery.model.banks.local.BankDao_Impl;
import com.zenberel.delivery.model.contract.ContractDao;
import com.zenberel.delivery.model.contract.ContractDaoImpl;
import com.zenberel.delivery.model.help.local.HelpDao;
import com.zenberel.delivery.model.help.local.HelpDaoImpl;
import com.zenberel.delivery.model.messages.topic.message.local.MessageTopicDao;
import com.zenberel.delivery.model.messages.topic.message.local.MessageTopicDao_Impl;
import com.zenberel.delivery.model.messages.topic.report.local.ReportTopicDao;
import com.zenberel.delivery.model.messages.topic.report.local.ReportTopicDao_Impl;
import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidyDao;
import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidyDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import welmenex.NetworkResourceStateDao;
import welmenex.NetworkResourceStateDaoImpl;
import ru.mibetec.base.translations.local.TranslationDao;
import ru.mibetec.base.translations.local.TranslationDaoImpl;
import ru.mibetec.model.account_security.local.AccountSecuritySessionDao;
import ru.mibetec.model.account_security.local.AccountSecuritySessionDaoImpl;
import ru.mibetec.model.appconfig.client.local.AppClientConfigDao;
import ru.mibetec.model.appconfig.client.local.AppClientConfigDao2;
import ru.mibetec.model.appconfig.server.local.AppServerConfigDao;
import ru.mibetec.model.appconfig.server.local.AppServerConfigDaoImpl;
import ru.mibetec.model.courieractivity.local.CourierActivityConfigDao;
import ru.mibetec.model.courieractivity.local.CourierActivityConfigDao_Impl;
import ru.mibetec.model.region.local.RegionDao;
import ru.mibetec.model.region.local.RegionDaoImpl;
import ru.mibetec.model.vehicle.local.VehicleDao;
import ru.mibetec.model.vehicle.local.VehicleDaoImpl;
import app.notification.db.ScreenNotificationDao;
import app.notification.db.ScreenNotificationDao_Impl;
import serverlocale.ServerLocaleDao;
import serverlocale.ServerLocaleDaoImpl;
import waitingpage.db.WaitingPageContentDao;
import waitingpage.db.WaitingPageContentDao_Impl;

/**
 * Concrete DDatabase for Room. It supplies the open helper built from the table definitions, the
 * invalidation tracker, bulk clearing, type-converter and auto-migration metadata, and overrides
 * of the DAO accessors that DDatabase declares. Any schema edit has to touch the create
 * statements, the matching validation block, the tracker's table list, the drop list and the
 * delete list together. Each of those places names the same 25 tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DDatabase_Impl extends DDatabase {
  // Cache for accountSecurityDao(). It stays null until that accessor's first call and is then set
  // exactly once while the database monitor is held. Because it is volatile, the accessor's
  // unlocked read sees either null or a fully constructed AccountSecuritySessionDaoImpl, never a
  // partly built one.
  private volatile AccountSecuritySessionDao _accountSecuritySessionDao;

  // Holds the AppClientConfigDao2 that appClientConfigDao() builds on first use. It is null before
  // that call and is never reassigned after it.
  private volatile AppClientConfigDao _appClientConfigDao;

  // Filled lazily by appServerConfigDao() with an AppServerConfigDaoImpl bound to this database
  // instance.
  private volatile AppServerConfigDao _appServerConfigDao;

  // Set once by getBankDao(). That accessor's fast path reads this field without a lock, which is
  // why it is declared volatile.
  private volatile BankDao _bankDao;

  // Cache for contractDao(), holding a ContractDaoImpl created with this database as its only
  // constructor argument.
  private volatile ContractDao _contractDao;

  // Filled by courierActivityConfigDao() on its first call with a CourierActivityConfigDao_Impl.
  private volatile CourierActivityConfigDao _courierActivityConfigDao;

  // Cache for governmentSubsidyDao(). It stays null until that accessor first runs.
  private volatile GovernmentSubsidyDao _governmentSubsidyDao;

  // Cache for helpInstructionsDao(). It is typed as HelpDao and holds a HelpDaoImpl once built.
  private volatile HelpDao _helpDao;

  // Cache for messageTopicDao(), set once to a MessageTopicDao_Impl.
  private volatile MessageTopicDao _messageTopicDao;

  // Cache for networkResourceStateDao(), set once to a NetworkResourceStateDaoImpl.
  private volatile NetworkResourceStateDao _networkResourceStateDao;

  // Cache for regionDao(), holding a RegionDaoImpl after the first call.
  private volatile RegionDao _regionDao;

  // Cache for reportTopicDao(), holding a ReportTopicDao_Impl after the first call.
  private volatile ReportTopicDao _reportTopicDao;

  // Cache for screenNotificationDao(), set once to a ScreenNotificationDao_Impl.
  private volatile ScreenNotificationDao _screenNotificationDao;

  // Cache for serverLocaleDao(), set once to a ServerLocaleDaoImpl.
  private volatile ServerLocaleDao _serverLocaleDao;

  // Cache for translationDao(), set once to a TranslationDaoImpl.
  private volatile TranslationDao _translationDao;

  // Cache for vehicleDao(), set once to a VehicleDaoImpl.
  private volatile VehicleDao _vehicleDao;

  // Cache for waitingPageDao(), set once to a WaitingPageContentDao_Impl. This is the last of the
  // 17 volatile DAO caches; all of them follow the same lazy, locked, write-once pattern.
  private volatile WaitingPageContentDao _waitingPageContentDao;

  // Room calls this during initialization with the builder's configuration. It wraps the schema
  // callbacks below in a RoomOpenHelper and asks config.sqliteOpenHelperFactory for the helper
  // that will own the file. The delegate's callbacks run later, when that helper opens the
  // database, not while this method runs.
  @NonNull
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // 91 is the schema version this delegate describes. RoomOpenHelper compares it with the
    // version stored in the file. A fresh file gets createAllTables. An older file goes through
    // onPreMigrate, the builder's migrations, onValidateSchema and onPostMigrate, or through
    // dropAllTables and createAllTables when only destructive fallback applies. The version, the
    // two hashes passed after the delegate, and the table definitions move together; editing one
    // without the others makes existing files fail validation or the identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(91) {
      // Builds every table and index for a file with no schema, and again right after
      // dropAllTables on a destructive migration, then records the schema identity. Every
      // statement uses IF NOT EXISTS. Running it against a file that already holds some of these
      // tables leaves those tables untouched instead of raising an error.
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // Keyed by phoneNumber, so a second row with the same number violates the key. Whether
        // that replaces, ignores or fails depends on the conflict strategy of the DAO doing the
        // insert. All four columns are NOT NULL, so isFirstUpload has to be stored as an integer
        // value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AccountSecuritySessionData` (`phoneNumber` TEXT NOT NULL, `verificationCode` TEXT NOT NULL, `verificationSpec` TEXT NOT NULL, `isFirstUpload` INTEGER NOT NULL, PRIMARY KEY(`phoneNumber`))");
        // One row per key. The primary key on `key` means writing an existing key collides with
        // the stored row rather than adding a second value. Both columns refuse NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppClientConfigEntry` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // AUTOINCREMENT makes SQLite pick an id larger than any ever used, tracked in
        // sqlite_sequence. With rows 1 to 3, deleting row 3 and inserting again yields 4, not 3.
        // Seven of the 34 columns accept NULL; the other 27 do not. This table is the parent for
        // CourierInstruction, RequestBalanceRule and TopUpBalanceMethod through their parentId
        // columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppServerConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appMinVersion` INTEGER NOT NULL, `verificationSmsResendInterval` INTEGER NOT NULL, `dispatchSmsCodeResendInterval` INTEGER NOT NULL, `timeToShowLatePointTimerMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonCriticalMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonWarningMinutes` INTEGER NOT NULL, `feeFreeWithdrawLimit` TEXT, `maxCheckinDistanceMeters` INTEGER NOT NULL, `isAllowedToChangeWaitingTime` INTEGER NOT NULL, `isReferralProgramEnabled` INTEGER NOT NULL, `promoFirstOrderReward` INTEGER NOT NULL, `promoFifthOrderReward` INTEGER NOT NULL, `promoRegistrationReward` INTEGER NOT NULL, `availableOrdersRefreshIntervalMilliseconds` INTEGER NOT NULL, `codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, `isNeedAskDocsSelfEmploymentInRegistration` INTEGER NOT NULL, `orderBatchesListVisibilityMode` TEXT, `maxDistanceFromPointForPaidWaitingMeters` INTEGER, `backpackPublicOfferUrl` TEXT, `isOrderFiltersLogicEnabled` INTEGER NOT NULL, `isApiBasedDirectGeocodingEnabled` INTEGER NOT NULL, `isApiBasedReverseGeocodingEnabled` INTEGER NOT NULL, `balanceTopUpInstructionsUrl` TEXT, `timeslotInstructionsUrl` TEXT, `eulaUrl` TEXT NOT NULL, `privacyPolicyUrl` TEXT NOT NULL, `isPreferredDistrictAfterCourierRegistrationRequired` INTEGER NOT NULL, `ratingChangeStatementUrl` TEXT, `weekStart` TEXT NOT NULL, `isAskingCourierAgreeToReceiveMarketingNotificationsEnabled` INTEGER NOT NULL, `agreementToReceiveMarketingNotificationsUrl` TEXT NOT NULL, `minTimeBetweenUpdateDeviceInfoSeconds` INTEGER NOT NULL, `geoCodingQueryLength` INTEGER NOT NULL)");
        // Bank rows are keyed by a caller-supplied id with no AUTOINCREMENT. courierWithdrawalFee
        // is TEXT, so any numeric handling happens outside SQL, and SQL comparisons on it compare
        // strings, not amounts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Bank` (`id` INTEGER NOT NULL, `localName` TEXT NOT NULL, `courierWithdrawalFee` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // One row per time_slot_contract_id, the column OrderEntity.parent_id and
        // RoutePointEntity.parentId point at. Money-like columns such as payment and the guarantee
        // amounts are TEXT, so ORDER BY on them sorts lexically: "100" comes before "20".
        // started_datetime and finished_datetime are the only date columns here and both accept
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContractEntity` (`time_slot_contract_id` INTEGER NOT NULL, `time_slot_id` INTEGER NOT NULL, `is_drop_off_required` INTEGER NOT NULL, `payment` TEXT NOT NULL, `started_datetime` TEXT, `rawStartPoint` TEXT NOT NULL, `finished_datetime` TEXT, `rawFinishPoint` TEXT NOT NULL, `status` TEXT NOT NULL, `group` TEXT NOT NULL, `maxAllowedBuyoutAmount` TEXT, `contract_abandon_fee` TEXT, `contract_late_abandon_fee` TEXT, `charge_abandon_fee_as_late` INTEGER NOT NULL, `abandonFeeApplyStart` INTEGER, `contractAbandonMethods` TEXT NOT NULL, `base_guarantee_amount` TEXT NOT NULL, `estimated_per_minute_guarantee_amount` TEXT NOT NULL, `estimated_total_guarantee_amount` TEXT NOT NULL, `passed_per_minute_guarantee_amount` TEXT NOT NULL, `rulesTitle` TEXT, `rulesUrl` TEXT, `note` TEXT, `vehicleTypeId` INTEGER NOT NULL, `emptyRouteTitle` TEXT, `emptyRouteSubtitle` TEXT, `emptyRouteDescription` TEXT, `timeslotMode` TEXT NOT NULL, `isCompositePaymentEnabled` INTEGER NOT NULL, `guaranteedAmount` TEXT, `guaranteedAmountPerMinute` TEXT, `manualAssignOrders` TEXT NOT NULL, `startPointArrivalInfo` TEXT, `isReturnToStartPointSupposed` INTEGER NOT NULL, `isManualOrdersSelectionAllowed` INTEGER NOT NULL, `isNewTimeslotTariff` INTEGER NOT NULL, `totalCourierPayment` TEXT NOT NULL, `isTotalCourierPaymentApproximate` INTEGER NOT NULL, `rawPayoutDistributionDate` TEXT NOT NULL, `rawPaymentDetailsRows` TEXT NOT NULL, `rawShortTariffDetails` TEXT NOT NULL, `rawFullTariffDetails` TEXT NOT NULL, `rawSimilarTimeSlots` TEXT NOT NULL, `bookable` INTEGER NOT NULL, `rawTagCodes` TEXT NOT NULL, `isNeedOnlyStartedGeoKeypoint` INTEGER NOT NULL, `isConfirmationEnabled` INTEGER NOT NULL, `confirmationPeriodStartBeforeContractStartHours` INTEGER, `confirmationPeriodEndBeforeContractStartHours` INTEGER, `confirmationState` TEXT NOT NULL, `isOnlineModeEnabled` INTEGER NOT NULL, `goOnlineNotificationTitle` TEXT NOT NULL, `onlineTimeInfo` TEXT NOT NULL, `canStartPointExecutionInAnyOrder` INTEGER NOT NULL, PRIMARY KEY(`time_slot_contract_id`))");
        // localId is a single INTEGER primary key without NOT NULL, so it aliases the rowid.
        // Inserting NULL assigns the current largest id plus one. Without AUTOINCREMENT, deleting
        // the row with the largest id lets that id be handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CourierActivityConfig` (`localId` INTEGER, `paramsVersion` INTEGER NOT NULL, `maxAllowedLocationAccuracyMeters` INTEGER NOT NULL, `maxAllowedLocationAgeSeconds` INTEGER NOT NULL, `locationTrackingIntervalSeconds` INTEGER NOT NULL, `minLocationTrackingIntervalSeconds` INTEGER NOT NULL, `sendCourierActivityIntervalSeconds` INTEGER NOT NULL, PRIMARY KEY(`localId`))");
        // Each instruction is keyed by its text code and must name an AppServerConfig row through
        // parentId, which can't be NULL. ON DELETE CASCADE removes a config row's instructions
        // along with it, once onOpen has turned foreign keys on. ON UPDATE NO ACTION makes
        // changing a referenced config id fail the constraint check while instructions still point
        // at it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CourierInstruction` (`code` TEXT NOT NULL, `parentId` INTEGER NOT NULL, `contentHtml` TEXT NOT NULL, `isImportant` INTEGER NOT NULL, PRIMARY KEY(`code`), FOREIGN KEY(`parentId`) REFERENCES `AppServerConfig`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child side of the foreign key. When an AppServerConfig row is deleted,
        // SQLite can find the instructions to cascade through this index instead of scanning the
        // table. The index name must match the one expected in onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CourierInstruction_parentId` ON `CourierInstruction` (`parentId`)");
        // Subsidies are keyed by a supplied id; isActive is an INTEGER that can't be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GovernmentSubsidy` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // sectionId is nullable and carries no foreign key. SQLite therefore keeps instructions
        // whose sectionId matches no HelpSection row, and deleting a section leaves its
        // instructions in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HelpInstruction` (`id` INTEGER NOT NULL, `sectionId` INTEGER, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Sections keyed by id, each with a NOT NULL name, sortOrder and type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HelpSection` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // notificationId is AUTOINCREMENT, so each new notification gets an id above every earlier
        // one, even after deletes. message can't be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ImportantContractNotification` (`notificationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT NOT NULL)");
        // Topics keyed by supplied id; isOrderRelated and name are both required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageTopic` (`id` INTEGER NOT NULL, `isOrderRelated` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // order_id is a nullable INTEGER primary key, so it aliases the rowid and a NULL insert
        // receives a generated id. parent_id may be NULL, and such rows escape the foreign-key
        // check. Otherwise both actions cascade. Deleting contract 7 deletes orders with parent_id
        // 7, and renumbering contract 7 to 8 rewrites their parent_id to 8. Only four columns are
        // NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OrderEntity` (`order_id` INTEGER, `matter` TEXT, `status` TEXT, `backpayment_amount` TEXT, `when_start` TEXT, `order_name` TEXT, `dispatcher_phone` TEXT, `contact_person` TEXT, `contact_phone` TEXT, `contact_phone_alt` TEXT, `require_loading` INTEGER NOT NULL, `note` TEXT, `note_for_courier` TEXT, `note_for_order` TEXT, `total_weight_kg` INTEGER, `total_weight_label` TEXT, `detail_currency_from_client` TEXT, `payment_method` TEXT, `backpayment_details` TEXT, `backpayment_complete` INTEGER NOT NULL, `is_backpayment_photo_required` INTEGER NOT NULL, `is_motobox_required` INTEGER NOT NULL, `parent_id` INTEGER, PRIMARY KEY(`order_id`), FOREIGN KEY(`parent_id`) REFERENCES `ContractEntity`(`time_slot_contract_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // lat and lon are REAL. timezoneOffsetSeconds is required while timezoneName may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Region` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `timezoneOffsetSeconds` INTEGER NOT NULL, `timezoneName` TEXT, PRIMARY KEY(`id`))");
        // Two required columns, keyed by id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReportTopic` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Each rule belongs to one AppServerConfig row and disappears with it through ON DELETE
        // CASCADE. probability is REAL, and the id is AUTOINCREMENT, so rule ids are never reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RequestBalanceRule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` INTEGER NOT NULL, `pathMask` TEXT NOT NULL, `probability` REAL NOT NULL, `baseUrl` TEXT NOT NULL, FOREIGN KEY(`parentId`) REFERENCES `AppServerConfig`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-side index for the RequestBalanceRule foreign key, used when deletes cascade from
        // AppServerConfig.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_RequestBalanceRule_parentId` ON `RequestBalanceRule` (`parentId`)");
        // Composite primary key over (ownerClassName, ownerId). Uniqueness applies to the pair:
        // ("A","1") and ("A","2") can coexist, but a second ("A","1") collides.
        // lastSuccessfulUpdate is a nullable INTEGER, so a row can exist before any update time is
        // recorded.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WelmeNexResource` (`ownerClassName` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `lastSuccessfulUpdate` INTEGER, PRIMARY KEY(`ownerClassName`, `ownerId`))");
        // pointId is the key and orderId is required. parentId ties the point to a ContractEntity
        // with cascading update and delete, like OrderEntity, and NULL leaves a point unattached.
        // compositePayAmount and isTimeHidden are the only other NOT NULL columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RoutePointEntity` (`pointId` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `parentId` INTEGER, `address` TEXT, `subwayStationName` TEXT, `subwayStationColor` TEXT, `estimatedArrivalDatetime` INTEGER, `estimatedLateArrivalDatetime` INTEGER, `estimatedVisitedDatetime` INTEGER, `executionStatus` TEXT, `compositePayAmount` TEXT NOT NULL, `isTimeHidden` INTEGER NOT NULL, `pointDeliveryStatus` TEXT, PRIMARY KEY(`pointId`), FOREIGN KEY(`parentId`) REFERENCES `ContractEntity`(`time_slot_contract_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // AUTOINCREMENT ids, so each notification outranks every earlier one by id. All seven
        // columns are required, including the text-held parameters.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ScreenNotification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `received` INTEGER NOT NULL, `displayed` INTEGER NOT NULL, `screen` TEXT NOT NULL, `execution` TEXT NOT NULL, `priority` TEXT NOT NULL, `parametersString` TEXT NOT NULL)");
        // The single column is also the key, so the table behaves as a set of distinct codes:
        // storing an existing code collides instead of duplicating it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ServerLocale` (`apiCode` TEXT NOT NULL, PRIMARY KEY(`apiCode`))");
        // Keyed by providerName, so one row per provider. Each row must reference an
        // AppServerConfig row and is deleted with it. Both amounts are nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TopUpBalanceMethod` (`providerName` TEXT NOT NULL, `parentId` INTEGER NOT NULL, `defaultAmount` TEXT, `minimalAmount` TEXT, PRIMARY KEY(`providerName`), FOREIGN KEY(`parentId`) REFERENCES `AppServerConfig`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-side index for the TopUpBalanceMethod foreign key, letting cascaded deletes from
        // AppServerConfig find rows by parentId.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TopUpBalanceMethod_parentId` ON `TopUpBalanceMethod` (`parentId`)");
        // Key-value text pairs keyed by code; both columns refuse NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Translation` (`code` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // VehicleModel is created before VehicleType even though it references it. SQLite doesn't
        // require the parent table to exist when a foreign key is declared, only when the
        // constraint is checked. Deleting a type deletes its models, and changing a referenced
        // type id is refused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VehicleModel` (`id` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `name` TEXT NOT NULL, `tonnage` INTEGER, `volume` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`typeId`) REFERENCES `VehicleType`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Child-side index on typeId, used when deletes cascade from VehicleType.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_VehicleModel_typeId` ON `VehicleModel` (`typeId`)");
        // parentTypeId is nullable with no foreign key, so SQLite does not check that it names an
        // existing type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VehicleType` (`id` INTEGER NOT NULL, `parentTypeId` INTEGER, `name` TEXT NOT NULL, `description` TEXT, `tags` TEXT NOT NULL, `isTransportType` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One content row per pageType; every other column may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WaitingPageContent` (`pageType` TEXT NOT NULL, `imageUrl` TEXT, `text` TEXT, `buttonText` TEXT, `buttonLink` TEXT, PRIMARY KEY(`pageType`))");
        // Room's bookkeeping table, holding the identity hash that RoomOpenHelper reads on later
        // opens to confirm the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so running createAllTables
        // again after a destructive migration overwrites the stored hash instead of failing on the
        // key. The hash written here must be the same string as the identity hash passed to
        // RoomOpenHelper with this delegate. RoomOpenHelper refuses to open a file whose stored
        // value matches neither that hash nor the second one passed alongside it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c277fe04c99239f5bfed035ac9b9bc7')");
      }

      // Used when RoomOpenHelper has no migration path and destructive fallback is allowed;
      // createAllTables runs right after it. room_master_table is not dropped here, because the
      // following createAllTables overwrites its row. The 25 drop statements mirror the created
      // tables, so a new table needs a drop line too, or its old data survives a destructive
      // migration.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `AccountSecuritySessionData`");
        db.execSQL("DROP TABLE IF EXISTS `AppClientConfigEntry`");
        db.execSQL("DROP TABLE IF EXISTS `AppServerConfig`");
        db.execSQL("DROP TABLE IF EXISTS `Bank`");
        db.execSQL("DROP TABLE IF EXISTS `ContractEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CourierActivityConfig`");
        db.execSQL("DROP TABLE IF EXISTS `CourierInstruction`");
        db.execSQL("DROP TABLE IF EXISTS `GovernmentSubsidy`");
        db.execSQL("DROP TABLE IF EXISTS `HelpInstruction`");
        db.execSQL("DROP TABLE IF EXISTS `HelpSection`");
        db.execSQL("DROP TABLE IF EXISTS `ImportantContractNotification`");
        db.execSQL("DROP TABLE IF EXISTS `MessageTopic`");
        db.execSQL("DROP TABLE IF EXISTS `OrderEntity`");
        db.execSQL("DROP TABLE IF EXISTS `Region`");
        db.execSQL("DROP TABLE IF EXISTS `ReportTopic`");
        db.execSQL("DROP TABLE IF EXISTS `RequestBalanceRule`");
        db.execSQL("DROP TABLE IF EXISTS `WelmeNexResource`");
        db.execSQL("DROP TABLE IF EXISTS `RoutePointEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ScreenNotification`");
        db.execSQL("DROP TABLE IF EXISTS `ServerLocale`");
        db.execSQL("DROP TABLE IF EXISTS `TopUpBalanceMethod`");
        db.execSQL("DROP TABLE IF EXISTS `Translation`");
        db.execSQL("DROP TABLE IF EXISTS `VehicleModel`");
        db.execSQL("DROP TABLE IF EXISTS `VehicleType`");
        db.execSQL("DROP TABLE IF EXISTS `WaitingPageContent`");
        // mCallbacks holds the RoomDatabase.Callback objects added to the builder and is null when
        // none were added. The indexed loop calls each one in insertion order after all tables are
        // gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs only for a freshly created file, after createAllTables, and forwards the event to
      // each builder callback. It runs before onOpen, so callbacks see the new tables before
      // foreign keys and invalidation tracking are set up on the connection.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs every time the helper opens the file, after any create or upgrade. The order matters:
      // the connection is stored, foreign keys are enabled, then the invalidation tracker is
      // attached, and only then do builder callbacks get onOpen.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // RoomDatabase keeps this connection as its current database; later checks such as whether
        // the database is open go through it.
        mDatabase = db;
        // SQLite starts each connection with foreign-key enforcement off, and the setting does not
        // persist in the file. Without this statement none of the CASCADE rules above apply:
        // deleting a ContractEntity would leave its OrderEntity and RoutePointEntity rows behind.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Attaches the invalidation tracker to this connection so writes to the tracked tables can
        // be reported to observers. The tracker needs the live connection, which exists only from
        // this point.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before the builder's migrations on an upgrade. It removes any FTS content-sync
      // triggers from the file so migrations can alter tables without those triggers firing.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No work follows the migrations. Whether they produced the expected shape is decided in
      // onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      // Checked after migrations to compare the file's actual tables with what the rest of this
      // class expects. For each table it builds an expected TableInfo from columns, foreign keys
      // and indices, reads the real one with TableInfo.read, and returns invalid at the first
      // difference. Only when all 25 tables match does it return valid. RoomOpenHelper treats an
      // invalid result as a failed migration and stops opening the database.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // TableInfo.Column arguments are column name, declared type, NOT NULL flag, position
        // within the primary key (0 when not part of it), default value and origin. For
        // phoneNumber, true and 1 mean NOT NULL and first key column, matching PRIMARY
        // KEY(`phoneNumber`) in the create statement. The map's initial capacity equals the column
        // count.
        final HashMap<String, TableInfo.Column> _columnsAccountSecuritySessionData = new HashMap<String, TableInfo.Column>(4);
        _columnsAccountSecuritySessionData.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSecuritySessionData.put("verificationCode", new TableInfo.Column("verificationCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSecuritySessionData.put("verificationSpec", new TableInfo.Column("verificationSpec", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountSecuritySessionData.put("isFirstUpload", new TableInfo.Column("isFirstUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that this table has no foreign keys and no indices. An index added by a
        // migration alone would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountSecuritySessionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountSecuritySessionData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountSecuritySessionData = new TableInfo("AccountSecuritySessionData", _columnsAccountSecuritySessionData, _foreignKeysAccountSecuritySessionData, _indicesAccountSecuritySessionData);
        final TableInfo _existingAccountSecuritySessionData = TableInfo.read(db, "AccountSecuritySessionData");
        // TableInfo equality covers the table name, every column's type, nullability and key
        // position, and the foreign-key and index sets. A change in any one of them, such as a
        // column that became nullable, is enough to fail.
        if (!_infoAccountSecuritySessionData.equals(_existingAccountSecuritySessionData)) {
          // The message names the table, the entity class it maps to, and both shapes, so the
          // migration that produced the difference can be located from the exception text.
          return new RoomOpenHelper.ValidationResult(false, "AccountSecuritySessionData(ru.mibetec.model.account_security.local.AccountSecuritySessionData).\n"
                  + " Expected:\n" + _infoAccountSecuritySessionData + "\n"
                  + " Found:\n" + _existingAccountSecuritySessionData);
        }
        // Two columns. `key` is key position 1 and `value` is 0; both are NOT NULL, as in the
        // create statement.
        final HashMap<String, TableInfo.Column> _columnsAppClientConfigEntry = new HashMap<String, TableInfo.Column>(2);
        _columnsAppClientConfigEntry.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppClientConfigEntry.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppClientConfigEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppClientConfigEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppClientConfigEntry = new TableInfo("AppClientConfigEntry", _columnsAppClientConfigEntry, _foreignKeysAppClientConfigEntry, _indicesAppClientConfigEntry);
        final TableInfo _existingAppClientConfigEntry = TableInfo.read(db, "AppClientConfigEntry");
        if (!_infoAppClientConfigEntry.equals(_existingAppClientConfigEntry)) {
          return new RoomOpenHelper.ValidationResult(false, "AppClientConfigEntry(ru.mibetec.model.appconfig.client.local.AppClientConfigEntry).\n"
                  + " Expected:\n" + _infoAppClientConfigEntry + "\n"
                  + " Found:\n" + _existingAppClientConfigEntry);
        }
        // Expects all 34 columns of AppServerConfig, seven of them nullable. A column added to the
        // create statement but not to this map makes every migrated file fail here, since the file
        // would hold one column more than expected.
        final HashMap<String, TableInfo.Column> _columnsAppServerConfig = new HashMap<String, TableInfo.Column>(34);
        _columnsAppServerConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("appMinVersion", new TableInfo.Column("appMinVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("verificationSmsResendInterval", new TableInfo.Column("verificationSmsResendInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("dispatchSmsCodeResendInterval", new TableInfo.Column("dispatchSmsCodeResendInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("timeToShowLatePointTimerMinutes", new TableInfo.Column("timeToShowLatePointTimerMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("timeToShowOrderAbandonCriticalMinutes", new TableInfo.Column("timeToShowOrderAbandonCriticalMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("timeToShowOrderAbandonWarningMinutes", new TableInfo.Column("timeToShowOrderAbandonWarningMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("feeFreeWithdrawLimit", new TableInfo.Column("feeFreeWithdrawLimit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("maxCheckinDistanceMeters", new TableInfo.Column("maxCheckinDistanceMeters", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("isAllowedToChangeWaitingTime", new TableInfo.Column("isAllowedToChangeWaitingTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("isReferralProgramEnabled", new TableInfo.Column("isReferralProgramEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("promoFirstOrderReward", new TableInfo.Column("promoFirstOrderReward", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("promoFifthOrderReward", new TableInfo.Column("promoFifthOrderReward", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("promoRegistrationReward", new TableInfo.Column("promoRegistrationReward", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("availableOrdersRefreshIntervalMilliseconds", new TableInfo.Column("availableOrdersRefreshIntervalMilliseconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("codPaymentLinkSmsResendIntervalSeconds", new TableInfo.Column("codPaymentLinkSmsResendIntervalSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("isNeedAskDocsSelfEmploymentInRegistration", new TableInfo.Column("isNeedAskDocsSelfEmploymentInRegistration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("orderBatchesListVisibilityMode", new TableInfo.Column("orderBatchesListVisibilityMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("maxDistanceFromPointForPaidWaitingMeters", new TableInfo.Column("maxDistanceFromPointForPaidWaitingMeters", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("backpackPublicOfferUrl", new TableInfo.Column("backpackPublicOfferUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("isOrderFiltersLogicEnabled", new TableInfo.Column("isOrderFiltersLogicEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("isApiBasedDirectGeocodingEnabled", new TableInfo.Column("isApiBasedDirectGeocodingEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("isApiBasedReverseGeocodingEnabled", new TableInfo.Column("isApiBasedReverseGeocodingEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("balanceTopUpInstructionsUrl", new TableInfo.Column("balanceTopUpInstructionsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("timeslotInstructionsUrl", new TableInfo.Column("timeslotInstructionsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("eulaUrl", new TableInfo.Column("eulaUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("privacyPolicyUrl", new TableInfo.Column("privacyPolicyUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("isPreferredDistrictAfterCourierRegistrationRequired", new TableInfo.Column("isPreferredDistrictAfterCourierRegistrationRequired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("ratingChangeStatementUrl", new TableInfo.Column("ratingChangeStatementUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("weekStart", new TableInfo.Column("weekStart", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("isAskingCourierAgreeToReceiveMarketingNotificationsEnabled", new TableInfo.Column("isAskingCourierAgreeToReceiveMarketingNotificationsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("agreementToReceiveMarketingNotificationsUrl", new TableInfo.Column("agreementToReceiveMarketingNotificationsUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("minTimeBetweenUpdateDeviceInfoSeconds", new TableInfo.Column("minTimeBetweenUpdateDeviceInfoSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppServerConfig.put("geoCodingQueryLength", new TableInfo.Column("geoCodingQueryLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // AppServerConfig declares no foreign keys of its own; the three constraints that
        // reference it are checked in their children's blocks.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppServerConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppServerConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppServerConfig = new TableInfo("AppServerConfig", _columnsAppServerConfig, _foreignKeysAppServerConfig, _indicesAppServerConfig);
        final TableInfo _existingAppServerConfig = TableInfo.read(db, "AppServerConfig");
        if (!_infoAppServerConfig.equals(_existingAppServerConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "AppServerConfig(ru.mibetec.model.appconfig.server.local.AppServerConfig).\n"
                  + " Expected:\n" + _infoAppServerConfig + "\n"
                  + " Found:\n" + _existingAppServerConfig);
        }
        // Three NOT NULL columns with id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsBank = new HashMap<String, TableInfo.Column>(3);
        _columnsBank.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBank.put("localName", new TableInfo.Column("localName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBank.put("courierWithdrawalFee", new TableInfo.Column("courierWithdrawalFee", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBank = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBank = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBank = new TableInfo("Bank", _columnsBank, _foreignKeysBank, _indicesBank);
        final TableInfo _existingBank = TableInfo.read(db, "Bank");
        if (!_infoBank.equals(_existingBank)) {
          return new RoomOpenHelper.ValidationResult(false, "Bank(com.zenberel.delivery.model.banks.local.Bank).\n"
                  + " Expected:\n" + _infoBank + "\n"
                  + " Found:\n" + _existingBank);
        }
        // Expects the 54 ContractEntity columns. Keys are expected with key position 0 except
        // time_slot_contract_id. Nullability here has to track the create statement column by
        // column; for example, started_datetime is false here because it has no NOT NULL there.
        final HashMap<String, TableInfo.Column> _columnsContractEntity = new HashMap<String, TableInfo.Column>(54);
        _columnsContractEntity.put("time_slot_contract_id", new TableInfo.Column("time_slot_contract_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("time_slot_id", new TableInfo.Column("time_slot_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("is_drop_off_required", new TableInfo.Column("is_drop_off_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("payment", new TableInfo.Column("payment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("started_datetime", new TableInfo.Column("started_datetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("rawStartPoint", new TableInfo.Column("rawStartPoint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("finished_datetime", new TableInfo.Column("finished_datetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("rawFinishPoint", new TableInfo.Column("rawFinishPoint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("maxAllowedBuyoutAmount", new TableInfo.Column("maxAllowedBuyoutAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("contract_abandon_fee", new TableInfo.Column("contract_abandon_fee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("contract_late_abandon_fee", new TableInfo.Column("contract_late_abandon_fee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("charge_abandon_fee_as_late", new TableInfo.Column("charge_abandon_fee_as_late", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("abandonFeeApplyStart", new TableInfo.Column("abandonFeeApplyStart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("contractAbandonMethods", new TableInfo.Column("contractAbandonMethods", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("base_guarantee_amount", new TableInfo.Column("base_guarantee_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("estimated_per_minute_guarantee_amount", new TableInfo.Column("estimated_per_minute_guarantee_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("estimated_total_guarantee_amount", new TableInfo.Column("estimated_total_guarantee_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("passed_per_minute_guarantee_amount", new TableInfo.Column("passed_per_minute_guarantee_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("rulesTitle", new TableInfo.Column("rulesTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("rulesUrl", new TableInfo.Column("rulesUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("vehicleTypeId", new TableInfo.Column("vehicleTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("emptyRouteTitle", new TableInfo.Column("emptyRouteTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("emptyRouteSubtitle", new TableInfo.Column("emptyRouteSubtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("emptyRouteDescription", new TableInfo.Column("emptyRouteDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("timeslotMode", new TableInfo.Column("timeslotMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("isCompositePaymentEnabled", new TableInfo.Column("isCompositePaymentEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("guaranteedAmount", new TableInfo.Column("guaranteedAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("guaranteedAmountPerMinute", new TableInfo.Column("guaranteedAmountPerMinute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("manualAssignOrders", new TableInfo.Column("manualAssignOrders", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("startPointArrivalInfo", new TableInfo.Column("startPointArrivalInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("isReturnToStartPointSupposed", new TableInfo.Column("isReturnToStartPointSupposed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("isManualOrdersSelectionAllowed", new TableInfo.Column("isManualOrdersSelectionAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("isNewTimeslotTariff", new TableInfo.Column("isNewTimeslotTariff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("totalCourierPayment", new TableInfo.Column("totalCourierPayment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("isTotalCourierPaymentApproximate", new TableInfo.Column("isTotalCourierPaymentApproximate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("rawPayoutDistributionDate", new TableInfo.Column("rawPayoutDistributionDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("rawPaymentDetailsRows", new TableInfo.Column("rawPaymentDetailsRows", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("rawShortTariffDetails", new TableInfo.Column("rawShortTariffDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("rawFullTariffDetails", new TableInfo.Column("rawFullTariffDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("rawSimilarTimeSlots", new TableInfo.Column("rawSimilarTimeSlots", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("bookable", new TableInfo.Column("bookable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("rawTagCodes", new TableInfo.Column("rawTagCodes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("isNeedOnlyStartedGeoKeypoint", new TableInfo.Column("isNeedOnlyStartedGeoKeypoint", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("isConfirmationEnabled", new TableInfo.Column("isConfirmationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("confirmationPeriodStartBeforeContractStartHours", new TableInfo.Column("confirmationPeriodStartBeforeContractStartHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("confirmationPeriodEndBeforeContractStartHours", new TableInfo.Column("confirmationPeriodEndBeforeContractStartHours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("confirmationState", new TableInfo.Column("confirmationState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("isOnlineModeEnabled", new TableInfo.Column("isOnlineModeEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("goOnlineNotificationTitle", new TableInfo.Column("goOnlineNotificationTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("onlineTimeInfo", new TableInfo.Column("onlineTimeInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContractEntity.put("canStartPointExecutionInAnyOrder", new TableInfo.Column("canStartPointExecutionInAnyOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ContractEntity only appears as a referenced table, so its own foreign-key set is empty.
        // The links to it are checked in the OrderEntity and RoutePointEntity blocks.
        final HashSet<TableInfo.ForeignKey> _foreignKeysContractEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContractEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContractEntity = new TableInfo("ContractEntity", _columnsContractEntity, _foreignKeysContractEntity, _indicesContractEntity);
        final TableInfo _existingContractEntity = TableInfo.read(db, "ContractEntity");
        if (!_infoContractEntity.equals(_existingContractEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ContractEntity(com.zenberel.delivery.model.contract.model.entity.ContractEntity).\n"
                  + " Expected:\n" + _infoContractEntity + "\n"
                  + " Found:\n" + _existingContractEntity);
        }
        // localId is expected with NOT NULL false and key position 1, matching its declaration
        // without NOT NULL. Marking it true here would fail against the table that createAllTables
        // builds.
        final HashMap<String, TableInfo.Column> _columnsCourierActivityConfig = new HashMap<String, TableInfo.Column>(7);
        _columnsCourierActivityConfig.put("localId", new TableInfo.Column("localId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourierActivityConfig.put("paramsVersion", new TableInfo.Column("paramsVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourierActivityConfig.put("maxAllowedLocationAccuracyMeters", new TableInfo.Column("maxAllowedLocationAccuracyMeters", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourierActivityConfig.put("maxAllowedLocationAgeSeconds", new TableInfo.Column("maxAllowedLocationAgeSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourierActivityConfig.put("locationTrackingIntervalSeconds", new TableInfo.Column("locationTrackingIntervalSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourierActivityConfig.put("minLocationTrackingIntervalSeconds", new TableInfo.Column("minLocationTrackingIntervalSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourierActivityConfig.put("sendCourierActivityIntervalSeconds", new TableInfo.Column("sendCourierActivityIntervalSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourierActivityConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourierActivityConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourierActivityConfig = new TableInfo("CourierActivityConfig", _columnsCourierActivityConfig, _foreignKeysCourierActivityConfig, _indicesCourierActivityConfig);
        final TableInfo _existingCourierActivityConfig = TableInfo.read(db, "CourierActivityConfig");
        if (!_infoCourierActivityConfig.equals(_existingCourierActivityConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "CourierActivityConfig(ru.mibetec.model.courieractivity.local.CourierActivityConfig).\n"
                  + " Expected:\n" + _infoCourierActivityConfig + "\n"
                  + " Found:\n" + _existingCourierActivityConfig);
        }
        // Four columns keyed by the text code; parentId is required.
        final HashMap<String, TableInfo.Column> _columnsCourierInstruction = new HashMap<String, TableInfo.Column>(4);
        _columnsCourierInstruction.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourierInstruction.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourierInstruction.put("contentHtml", new TableInfo.Column("contentHtml", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourierInstruction.put("isImportant", new TableInfo.Column("isImportant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourierInstruction = new HashSet<TableInfo.ForeignKey>(1);
        // TableInfo.ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action,
        // child columns and parent columns. "CASCADE", "NO ACTION" therefore matches ON DELETE
        // CASCADE ON UPDATE NO ACTION in the create statement; swapping them would describe a
        // different constraint and fail.
        _foreignKeysCourierInstruction.add(new TableInfo.ForeignKey("AppServerConfig", "CASCADE", "NO ACTION",Arrays.asList("parentId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCourierInstruction = new HashSet<TableInfo.Index>(1);
        // TableInfo.Index arguments are index name, unique flag, columns and sort orders. The name
        // must equal the one in CREATE INDEX, and false matches its non-unique declaration.
        _indicesCourierInstruction.add(new TableInfo.Index("index_CourierInstruction_parentId", false, Arrays.asList("parentId"),Arrays.asList("ASC")));
        final TableInfo _infoCourierInstruction = new TableInfo("CourierInstruction", _columnsCourierInstruction, _foreignKeysCourierInstruction, _indicesCourierInstruction);
        final TableInfo _existingCourierInstruction = TableInfo.read(db, "CourierInstruction");
        if (!_infoCourierInstruction.equals(_existingCourierInstruction)) {
          return new RoomOpenHelper.ValidationResult(false, "CourierInstruction(ru.mibetec.model.appconfig.server.local.CourierInstruction).\n"
                  + " Expected:\n" + _infoCourierInstruction + "\n"
                  + " Found:\n" + _existingCourierInstruction);
        }
        // Three NOT NULL columns keyed by id.
        final HashMap<String, TableInfo.Column> _columnsGovernmentSubsidy = new HashMap<String, TableInfo.Column>(3);
        _columnsGovernmentSubsidy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGovernmentSubsidy.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGovernmentSubsidy.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGovernmentSubsidy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGovernmentSubsidy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGovernmentSubsidy = new TableInfo("GovernmentSubsidy", _columnsGovernmentSubsidy, _foreignKeysGovernmentSubsidy, _indicesGovernmentSubsidy);
        final TableInfo _existingGovernmentSubsidy = TableInfo.read(db, "GovernmentSubsidy");
        if (!_infoGovernmentSubsidy.equals(_existingGovernmentSubsidy)) {
          return new RoomOpenHelper.ValidationResult(false, "GovernmentSubsidy(com.zenberel.delivery.model.subsidies.local.GovernmentSubsidy).\n"
                  + " Expected:\n" + _infoGovernmentSubsidy + "\n"
                  + " Found:\n" + _existingGovernmentSubsidy);
        }
        // sectionId is the one nullable column, and no foreign key is expected, matching the
        // create statement.
        final HashMap<String, TableInfo.Column> _columnsHelpInstruction = new HashMap<String, TableInfo.Column>(6);
        _columnsHelpInstruction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelpInstruction.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelpInstruction.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelpInstruction.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelpInstruction.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelpInstruction.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHelpInstruction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHelpInstruction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHelpInstruction = new TableInfo("HelpInstruction", _columnsHelpInstruction, _foreignKeysHelpInstruction, _indicesHelpInstruction);
        final TableInfo _existingHelpInstruction = TableInfo.read(db, "HelpInstruction");
        if (!_infoHelpInstruction.equals(_existingHelpInstruction)) {
          return new RoomOpenHelper.ValidationResult(false, "HelpInstruction(com.zenberel.delivery.model.help.local.HelpInstruction).\n"
                  + " Expected:\n" + _infoHelpInstruction + "\n"
                  + " Found:\n" + _existingHelpInstruction);
        }
        // Four NOT NULL columns with id as the key.
        final HashMap<String, TableInfo.Column> _columnsHelpSection = new HashMap<String, TableInfo.Column>(4);
        _columnsHelpSection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelpSection.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelpSection.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHelpSection.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHelpSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHelpSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHelpSection = new TableInfo("HelpSection", _columnsHelpSection, _foreignKeysHelpSection, _indicesHelpSection);
        final TableInfo _existingHelpSection = TableInfo.read(db, "HelpSection");
        if (!_infoHelpSection.equals(_existingHelpSection)) {
          return new RoomOpenHelper.ValidationResult(false, "HelpSection(com.zenberel.delivery.model.help.local.HelpSection).\n"
                  + " Expected:\n" + _infoHelpSection + "\n"
                  + " Found:\n" + _existingHelpSection);
        }
        // notificationId is expected as NOT NULL key column 1. The AUTOINCREMENT keyword itself is
        // not among the compared column fields.
        final HashMap<String, TableInfo.Column> _columnsImportantContractNotification = new HashMap<String, TableInfo.Column>(2);
        _columnsImportantContractNotification.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportantContractNotification.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImportantContractNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImportantContractNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImportantContractNotification = new TableInfo("ImportantContractNotification", _columnsImportantContractNotification, _foreignKeysImportantContractNotification, _indicesImportantContractNotification);
        final TableInfo _existingImportantContractNotification = TableInfo.read(db, "ImportantContractNotification");
        if (!_infoImportantContractNotification.equals(_existingImportantContractNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "ImportantContractNotification(com.zenberel.delivery.model.contract.model.entity.ImportantContractNotification).\n"
                  + " Expected:\n" + _infoImportantContractNotification + "\n"
                  + " Found:\n" + _existingImportantContractNotification);
        }
        // Three NOT NULL columns keyed by id.
        final HashMap<String, TableInfo.Column> _columnsMessageTopic = new HashMap<String, TableInfo.Column>(3);
        _columnsMessageTopic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTopic.put("isOrderRelated", new TableInfo.Column("isOrderRelated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTopic.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageTopic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageTopic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageTopic = new TableInfo("MessageTopic", _columnsMessageTopic, _foreignKeysMessageTopic, _indicesMessageTopic);
        final TableInfo _existingMessageTopic = TableInfo.read(db, "MessageTopic");
        if (!_infoMessageTopic.equals(_existingMessageTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageTopic(com.zenberel.delivery.model.messages.topic.message.local.MessageTopic).\n"
                  + " Expected:\n" + _infoMessageTopic + "\n"
                  + " Found:\n" + _existingMessageTopic);
        }
        // Twenty-three columns. order_id is the key with NOT NULL false. Only require_loading,
        // backpayment_complete, is_backpayment_photo_required and is_motobox_required are expected
        // as NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsOrderEntity = new HashMap<String, TableInfo.Column>(23);
        _columnsOrderEntity.put("order_id", new TableInfo.Column("order_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("matter", new TableInfo.Column("matter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("backpayment_amount", new TableInfo.Column("backpayment_amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("when_start", new TableInfo.Column("when_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("order_name", new TableInfo.Column("order_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("dispatcher_phone", new TableInfo.Column("dispatcher_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("contact_person", new TableInfo.Column("contact_person", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("contact_phone", new TableInfo.Column("contact_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("contact_phone_alt", new TableInfo.Column("contact_phone_alt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("require_loading", new TableInfo.Column("require_loading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("note_for_courier", new TableInfo.Column("note_for_courier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("note_for_order", new TableInfo.Column("note_for_order", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("total_weight_kg", new TableInfo.Column("total_weight_kg", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("total_weight_label", new TableInfo.Column("total_weight_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("detail_currency_from_client", new TableInfo.Column("detail_currency_from_client", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("payment_method", new TableInfo.Column("payment_method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("backpayment_details", new TableInfo.Column("backpayment_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("backpayment_complete", new TableInfo.Column("backpayment_complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("is_backpayment_photo_required", new TableInfo.Column("is_backpayment_photo_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("is_motobox_required", new TableInfo.Column("is_motobox_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderEntity.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Both actions are CASCADE, as in the create statement, linking parent_id to
        // ContractEntity.time_slot_contract_id.
        _foreignKeysOrderEntity.add(new TableInfo.ForeignKey("ContractEntity", "CASCADE", "CASCADE",Arrays.asList("parent_id"),Arrays.asList("time_slot_contract_id")));
        // No index is expected on OrderEntity. Any index added to its create statement has to be
        // added to this set as well, or validation fails after migrations.
        final HashSet<TableInfo.Index> _indicesOrderEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderEntity = new TableInfo("OrderEntity", _columnsOrderEntity, _foreignKeysOrderEntity, _indicesOrderEntity);
        final TableInfo _existingOrderEntity = TableInfo.read(db, "OrderEntity");
        if (!_infoOrderEntity.equals(_existingOrderEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderEntity(com.zenberel.delivery.model.contract.model.entity.OrderEntity).\n"
                  + " Expected:\n" + _infoOrderEntity + "\n"
                  + " Found:\n" + _existingOrderEntity);
        }
        // lat and lon are expected as REAL and timezoneName as the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsRegion = new HashMap<String, TableInfo.Column>(6);
        _columnsRegion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegion.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegion.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegion.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegion.put("timezoneOffsetSeconds", new TableInfo.Column("timezoneOffsetSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegion.put("timezoneName", new TableInfo.Column("timezoneName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegion = new TableInfo("Region", _columnsRegion, _foreignKeysRegion, _indicesRegion);
        final TableInfo _existingRegion = TableInfo.read(db, "Region");
        if (!_infoRegion.equals(_existingRegion)) {
          return new RoomOpenHelper.ValidationResult(false, "Region(ru.mibetec.model.region.local.Region).\n"
                  + " Expected:\n" + _infoRegion + "\n"
                  + " Found:\n" + _existingRegion);
        }
        // Two NOT NULL columns keyed by id.
        final HashMap<String, TableInfo.Column> _columnsReportTopic = new HashMap<String, TableInfo.Column>(2);
        _columnsReportTopic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportTopic.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportTopic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportTopic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportTopic = new TableInfo("ReportTopic", _columnsReportTopic, _foreignKeysReportTopic, _indicesReportTopic);
        final TableInfo _existingReportTopic = TableInfo.read(db, "ReportTopic");
        if (!_infoReportTopic.equals(_existingReportTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "ReportTopic(com.zenberel.delivery.model.messages.topic.report.local.ReportTopic).\n"
                  + " Expected:\n" + _infoReportTopic + "\n"
                  + " Found:\n" + _existingReportTopic);
        }
        // Five NOT NULL columns, with probability expected as REAL.
        final HashMap<String, TableInfo.Column> _columnsRequestBalanceRule = new HashMap<String, TableInfo.Column>(5);
        _columnsRequestBalanceRule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestBalanceRule.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestBalanceRule.put("pathMask", new TableInfo.Column("pathMask", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestBalanceRule.put("probability", new TableInfo.Column("probability", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequestBalanceRule.put("baseUrl", new TableInfo.Column("baseUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequestBalanceRule = new HashSet<TableInfo.ForeignKey>(1);
        // Same constraint shape as CourierInstruction: delete cascades from AppServerConfig and
        // updates of the referenced id are refused.
        _foreignKeysRequestBalanceRule.add(new TableInfo.ForeignKey("AppServerConfig", "CASCADE", "NO ACTION",Arrays.asList("parentId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRequestBalanceRule = new HashSet<TableInfo.Index>(1);
        _indicesRequestBalanceRule.add(new TableInfo.Index("index_RequestBalanceRule_parentId", false, Arrays.asList("parentId"),Arrays.asList("ASC")));
        final TableInfo _infoRequestBalanceRule = new TableInfo("RequestBalanceRule", _columnsRequestBalanceRule, _foreignKeysRequestBalanceRule, _indicesRequestBalanceRule);
        final TableInfo _existingRequestBalanceRule = TableInfo.read(db, "RequestBalanceRule");
        if (!_infoRequestBalanceRule.equals(_existingRequestBalanceRule)) {
          return new RoomOpenHelper.ValidationResult(false, "RequestBalanceRule(ru.mibetec.model.appconfig.server.local.RequestBalanceRule).\n"
                  + " Expected:\n" + _infoRequestBalanceRule + "\n"
                  + " Found:\n" + _existingRequestBalanceRule);
        }
        // Key positions 1 and 2 encode the column order of PRIMARY KEY(`ownerClassName`,
        // `ownerId`). Swapping them would describe a key of (ownerId, ownerClassName) and no
        // longer match.
        final HashMap<String, TableInfo.Column> _columnsWelmeNexResource = new HashMap<String, TableInfo.Column>(3);
        _columnsWelmeNexResource.put("ownerClassName", new TableInfo.Column("ownerClassName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNexResource.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelmeNexResource.put("lastSuccessfulUpdate", new TableInfo.Column("lastSuccessfulUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWelmeNexResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWelmeNexResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWelmeNexResource = new TableInfo("WelmeNexResource", _columnsWelmeNexResource, _foreignKeysWelmeNexResource, _indicesWelmeNexResource);
        final TableInfo _existingWelmeNexResource = TableInfo.read(db, "WelmeNexResource");
        if (!_infoWelmeNexResource.equals(_existingWelmeNexResource)) {
          return new RoomOpenHelper.ValidationResult(false, "WelmeNexResource(ru.mibetec.base.model.network_resource.storage.WelmeNexResourceDataRecord).\n"
                  + " Expected:\n" + _infoWelmeNexResource + "\n"
                  + " Found:\n" + _existingWelmeNexResource);
        }
        // Thirteen columns with pointId as key. parentId and most descriptive columns are
        // nullable; pointId, orderId, compositePayAmount and isTimeHidden are not.
        final HashMap<String, TableInfo.Column> _columnsRoutePointEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsRoutePointEntity.put("pointId", new TableInfo.Column("pointId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutePointEntity.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutePointEntity.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutePointEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutePointEntity.put("subwayStationName", new TableInfo.Column("subwayStationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutePointEntity.put("subwayStationColor", new TableInfo.Column("subwayStationColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutePointEntity.put("estimatedArrivalDatetime", new TableInfo.Column("estimatedArrivalDatetime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutePointEntity.put("estimatedLateArrivalDatetime", new TableInfo.Column("estimatedLateArrivalDatetime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutePointEntity.put("estimatedVisitedDatetime", new TableInfo.Column("estimatedVisitedDatetime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutePointEntity.put("executionStatus", new TableInfo.Column("executionStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutePointEntity.put("compositePayAmount", new TableInfo.Column("compositePayAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutePointEntity.put("isTimeHidden", new TableInfo.Column("isTimeHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutePointEntity.put("pointDeliveryStatus", new TableInfo.Column("pointDeliveryStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoutePointEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Cascading update and delete to ContractEntity, expected with the same arguments as
        // OrderEntity but on the parentId column.
        _foreignKeysRoutePointEntity.add(new TableInfo.ForeignKey("ContractEntity", "CASCADE", "CASCADE",Arrays.asList("parentId"),Arrays.asList("time_slot_contract_id")));
        final HashSet<TableInfo.Index> _indicesRoutePointEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoutePointEntity = new TableInfo("RoutePointEntity", _columnsRoutePointEntity, _foreignKeysRoutePointEntity, _indicesRoutePointEntity);
        final TableInfo _existingRoutePointEntity = TableInfo.read(db, "RoutePointEntity");
        if (!_infoRoutePointEntity.equals(_existingRoutePointEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RoutePointEntity(com.zenberel.delivery.model.contract.model.entity.RoutePointEntity).\n"
                  + " Expected:\n" + _infoRoutePointEntity + "\n"
                  + " Found:\n" + _existingRoutePointEntity);
        }
        // Seven NOT NULL columns keyed by id, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsScreenNotification = new HashMap<String, TableInfo.Column>(7);
        _columnsScreenNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenNotification.put("received", new TableInfo.Column("received", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenNotification.put("displayed", new TableInfo.Column("displayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenNotification.put("screen", new TableInfo.Column("screen", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenNotification.put("execution", new TableInfo.Column("execution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenNotification.put("priority", new TableInfo.Column("priority", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenNotification.put("parametersString", new TableInfo.Column("parametersString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScreenNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScreenNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScreenNotification = new TableInfo("ScreenNotification", _columnsScreenNotification, _foreignKeysScreenNotification, _indicesScreenNotification);
        final TableInfo _existingScreenNotification = TableInfo.read(db, "ScreenNotification");
        if (!_infoScreenNotification.equals(_existingScreenNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "ScreenNotification(com.zenberel.delivery.notifications.action_push.local.ScreenNotification).\n"
                  + " Expected:\n" + _infoScreenNotification + "\n"
                  + " Found:\n" + _existingScreenNotification);
        }
        // A single TEXT column that is both NOT NULL and the whole primary key.
        final HashMap<String, TableInfo.Column> _columnsServerLocale = new HashMap<String, TableInfo.Column>(1);
        _columnsServerLocale.put("apiCode", new TableInfo.Column("apiCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServerLocale = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServerLocale = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServerLocale = new TableInfo("ServerLocale", _columnsServerLocale, _foreignKeysServerLocale, _indicesServerLocale);
        final TableInfo _existingServerLocale = TableInfo.read(db, "ServerLocale");
        if (!_infoServerLocale.equals(_existingServerLocale)) {
          return new RoomOpenHelper.ValidationResult(false, "ServerLocale(ru.mibetec.model.server_locale.local.ServerLocale).\n"
                  + " Expected:\n" + _infoServerLocale + "\n"
                  + " Found:\n" + _existingServerLocale);
        }
        // providerName is the key. defaultAmount and minimalAmount are expected nullable, parentId
        // required.
        final HashMap<String, TableInfo.Column> _columnsTopUpBalanceMethod = new HashMap<String, TableInfo.Column>(4);
        _columnsTopUpBalanceMethod.put("providerName", new TableInfo.Column("providerName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopUpBalanceMethod.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopUpBalanceMethod.put("defaultAmount", new TableInfo.Column("defaultAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopUpBalanceMethod.put("minimalAmount", new TableInfo.Column("minimalAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopUpBalanceMethod = new HashSet<TableInfo.ForeignKey>(1);
        // Delete cascades from AppServerConfig, and update of a referenced id is refused, as in
        // the create statement.
        _foreignKeysTopUpBalanceMethod.add(new TableInfo.ForeignKey("AppServerConfig", "CASCADE", "NO ACTION",Arrays.asList("parentId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTopUpBalanceMethod = new HashSet<TableInfo.Index>(1);
        _indicesTopUpBalanceMethod.add(new TableInfo.Index("index_TopUpBalanceMethod_parentId", false, Arrays.asList("parentId"),Arrays.asList("ASC")));
        final TableInfo _infoTopUpBalanceMethod = new TableInfo("TopUpBalanceMethod", _columnsTopUpBalanceMethod, _foreignKeysTopUpBalanceMethod, _indicesTopUpBalanceMethod);
        final TableInfo _existingTopUpBalanceMethod = TableInfo.read(db, "TopUpBalanceMethod");
        if (!_infoTopUpBalanceMethod.equals(_existingTopUpBalanceMethod)) {
          return new RoomOpenHelper.ValidationResult(false, "TopUpBalanceMethod(ru.mibetec.model.appconfig.server.local.TopUpBalanceMethod).\n"
                  + " Expected:\n" + _infoTopUpBalanceMethod + "\n"
                  + " Found:\n" + _existingTopUpBalanceMethod);
        }
        // Two NOT NULL TEXT columns keyed by code.
        final HashMap<String, TableInfo.Column> _columnsTranslation = new HashMap<String, TableInfo.Column>(2);
        _columnsTranslation.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslation = new TableInfo("Translation", _columnsTranslation, _foreignKeysTranslation, _indicesTranslation);
        final TableInfo _existingTranslation = TableInfo.read(db, "Translation");
        if (!_infoTranslation.equals(_existingTranslation)) {
          return new RoomOpenHelper.ValidationResult(false, "Translation(ru.mibetec.base.translations.local.Translation).\n"
                  + " Expected:\n" + _infoTranslation + "\n"
                  + " Found:\n" + _existingTranslation);
        }
        // tonnage and volume are the nullable columns; typeId is required.
        final HashMap<String, TableInfo.Column> _columnsVehicleModel = new HashMap<String, TableInfo.Column>(5);
        _columnsVehicleModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleModel.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleModel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleModel.put("tonnage", new TableInfo.Column("tonnage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleModel.put("volume", new TableInfo.Column("volume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleModel = new HashSet<TableInfo.ForeignKey>(1);
        // References VehicleType.id with delete cascade and no update action, matching the create
        // statement.
        _foreignKeysVehicleModel.add(new TableInfo.ForeignKey("VehicleType", "CASCADE", "NO ACTION",Arrays.asList("typeId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVehicleModel = new HashSet<TableInfo.Index>(1);
        _indicesVehicleModel.add(new TableInfo.Index("index_VehicleModel_typeId", false, Arrays.asList("typeId"),Arrays.asList("ASC")));
        final TableInfo _infoVehicleModel = new TableInfo("VehicleModel", _columnsVehicleModel, _foreignKeysVehicleModel, _indicesVehicleModel);
        final TableInfo _existingVehicleModel = TableInfo.read(db, "VehicleModel");
        if (!_infoVehicleModel.equals(_existingVehicleModel)) {
          return new RoomOpenHelper.ValidationResult(false, "VehicleModel(ru.mibetec.model.vehicle.local.VehicleModel).\n"
                  + " Expected:\n" + _infoVehicleModel + "\n"
                  + " Found:\n" + _existingVehicleModel);
        }
        // Seven columns. parentTypeId and description are nullable, and no foreign key is expected
        // despite parentTypeId.
        final HashMap<String, TableInfo.Column> _columnsVehicleType = new HashMap<String, TableInfo.Column>(7);
        _columnsVehicleType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleType.put("parentTypeId", new TableInfo.Column("parentTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleType.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleType.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleType.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleType.put("isTransportType", new TableInfo.Column("isTransportType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleType.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicleType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicleType = new TableInfo("VehicleType", _columnsVehicleType, _foreignKeysVehicleType, _indicesVehicleType);
        final TableInfo _existingVehicleType = TableInfo.read(db, "VehicleType");
        if (!_infoVehicleType.equals(_existingVehicleType)) {
          return new RoomOpenHelper.ValidationResult(false, "VehicleType(ru.mibetec.model.vehicle.local.VehicleType).\n"
                  + " Expected:\n" + _infoVehicleType + "\n"
                  + " Found:\n" + _existingVehicleType);
        }
        // pageType is the required key; the four content columns are expected nullable.
        final HashMap<String, TableInfo.Column> _columnsWaitingPageContent = new HashMap<String, TableInfo.Column>(5);
        _columnsWaitingPageContent.put("pageType", new TableInfo.Column("pageType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaitingPageContent.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaitingPageContent.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaitingPageContent.put("buttonText", new TableInfo.Column("buttonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaitingPageContent.put("buttonLink", new TableInfo.Column("buttonLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWaitingPageContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWaitingPageContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWaitingPageContent = new TableInfo("WaitingPageContent", _columnsWaitingPageContent, _foreignKeysWaitingPageContent, _indicesWaitingPageContent);
        final TableInfo _existingWaitingPageContent = TableInfo.read(db, "WaitingPageContent");
        if (!_infoWaitingPageContent.equals(_existingWaitingPageContent)) {
          return new RoomOpenHelper.ValidationResult(false, "WaitingPageContent(com.zenberel.delivery.model.waiting_page.local.WaitingPageContent).\n"
                  + " Expected:\n" + _infoWaitingPageContent + "\n"
                  + " Found:\n" + _existingWaitingPageContent);
        }
        // Reached only when every table compared equal, which lets RoomOpenHelper finish the
        // upgrade.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6c277fe04c99239f5bfed035ac9b9bc7", "e87d0be95b70305cd959c882e21723f0");
    // The helper is configured with the context, file name and the RoomOpenHelper callback above.
    // With the framework helper, a null name gives an in-memory database rather than a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder, so the concrete SQLite helper is chosen outside this
    // class; this method only supplies its configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that tells observers which tables changed after writes. It is given every
  // table name from the schema, so any DAO observer naming one of them can subscribe.
  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because the schema has no FTS tables whose changes would have to be mapped onto a
    // content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because no database views are defined, so no view has to be expanded into the tables
    // it reads.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Each name must match a created table exactly. Adding a table to createAllTables without
    // listing it here leaves observers of that table without change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AccountSecuritySessionData","AppClientConfigEntry","AppServerConfig","Bank","ContractEntity","CourierActivityConfig","CourierInstruction","GovernmentSubsidy","HelpInstruction","HelpSection","ImportantContractNotification","MessageTopic","OrderEntity","Region","ReportTopic","RequestBalanceRule","WelmeNexResource","RoutePointEntity","ScreenNotification","ServerLocale","TopUpBalanceMethod","Translation","VehicleModel","VehicleType","WaitingPageContent");
  }

  // Deletes every row from all 25 tables in one transaction while keeping the tables, indices and
  // room_master_table, so the file still passes the identity check on the next open. AUTOINCREMENT
  // counters in sqlite_sequence are not reset. After clearing, the next AppServerConfig row
  // continues from the old highest id.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    // Opens or reuses the writable connection, so the onOpen steps, including enabling foreign
    // keys, have run before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the database's own transaction methods rather than the raw connection's, so the
      // invalidation tracker is told about the cleared tables when the transaction ends.
      super.beginTransaction();
      // Defers foreign-key checks to commit time for this transaction only; SQLite resets the
      // setting when the transaction ends. A delete that would briefly leave a referencing row is
      // then not refused mid-way, only if a violation remains at commit.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `AccountSecuritySessionData`");
      _db.execSQL("DELETE FROM `AppClientConfigEntry`");
      // With foreign keys on, this delete already cascades to CourierInstruction,
      // RequestBalanceRule and TopUpBalanceMethod. Their own DELETE statements further down then
      // find nothing left to remove.
      _db.execSQL("DELETE FROM `AppServerConfig`");
      _db.execSQL("DELETE FROM `Bank`");
      // Cascades into OrderEntity and RoutePointEntity rows that reference a contract. Rows with a
      // NULL parent reference survive until their own DELETE below.
      _db.execSQL("DELETE FROM `ContractEntity`");
      _db.execSQL("DELETE FROM `CourierActivityConfig`");
      _db.execSQL("DELETE FROM `CourierInstruction`");
      _db.execSQL("DELETE FROM `GovernmentSubsidy`");
      _db.execSQL("DELETE FROM `HelpInstruction`");
      _db.execSQL("DELETE FROM `HelpSection`");
      _db.execSQL("DELETE FROM `ImportantContractNotification`");
      _db.execSQL("DELETE FROM `MessageTopic`");
      _db.execSQL("DELETE FROM `OrderEntity`");
      _db.execSQL("DELETE FROM `Region`");
      _db.execSQL("DELETE FROM `ReportTopic`");
      _db.execSQL("DELETE FROM `RequestBalanceRule`");
      _db.execSQL("DELETE FROM `WelmeNexResource`");
      _db.execSQL("DELETE FROM `RoutePointEntity`");
      _db.execSQL("DELETE FROM `ScreenNotification`");
      _db.execSQL("DELETE FROM `ServerLocale`");
      _db.execSQL("DELETE FROM `TopUpBalanceMethod`");
      _db.execSQL("DELETE FROM `Translation`");
      _db.execSQL("DELETE FROM `VehicleModel`");
      // VehicleModel rows are already gone by the time their parent table is cleared, and the
      // cascade from VehicleType would have removed them anyway.
      _db.execSQL("DELETE FROM `VehicleType`");
      _db.execSQL("DELETE FROM `WaitingPageContent`");
      // Marks the transaction for commit. If any delete throws first, this is skipped and
      // endTransaction rolls back, leaving every table as it was.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back, and in either case lets the invalidation tracker pick up the change
      // for observers.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller had its own transaction open,
      // endTransaction above only closed the nested level, so this check skips the VACUUM instead
      // of letting it fail.
      if (!_db.inTransaction()) {
        // Rebuilds the file to hand back pages freed by the deletes, so the database file can
        // shrink after clearing.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the 17 DAO interfaces to the converter classes its implementation says it needs.
  // Room reads the map during initialization to pair converter instances supplied to the builder
  // with the DAOs using them. A DAO whose list is empty requires none. The static methods are
  // called here eagerly, before any DAO instance exists.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by the DAO interface, not the implementation class, because Room looks converters up
    // by the DAO type it was asked for.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry comes from a static method on the implementation class, so the list stays with
    // the code that runs the queries. Adding a DAO accessor needs a matching entry here.
    _typeConvertersMap.put(AccountSecuritySessionDao.class, AccountSecuritySessionDaoImpl.getConverterClasses());
    _typeConvertersMap.put(AppClientConfigDao.class, AppClientConfigDao2.emptyList());
    _typeConvertersMap.put(AppServerConfigDao.class, AppServerConfigDaoImpl.getEmptyList());
    _typeConvertersMap.put(BankDao.class, BankDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContractDao.class, ContractDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CourierActivityConfigDao.class, CourierActivityConfigDao_Impl.requiredConverters());
    _typeConvertersMap.put(GovernmentSubsidyDao.class, GovernmentSubsidyDao_Impl.getDefaultList());
    _typeConvertersMap.put(HelpDao.class, HelpDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RegionDao.class, RegionDaoImpl.emptyRegionList());
    _typeConvertersMap.put(ScreenNotificationDao.class, ScreenNotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServerLocaleDao.class, ServerLocaleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NetworkResourceStateDao.class, NetworkResourceStateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MessageTopicDao.class, MessageTopicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportTopicDao.class, ReportTopicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TranslationDao.class, TranslationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VehicleDao.class, VehicleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WaitingPageContentDao.class, WaitingPageContentDao_Impl.emptyList());
    return _typeConvertersMap;
  }

  // An empty set means no auto-migration spec class needs an instance supplied to the builder.
  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returned empty and newly allocated on each call, so callers can't affect later results
    // through it.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Supplies the automatic migrations Room should add to the builder's migration list. The spec
  // map argument is not consulted because there is nothing to build from it.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations exist, so moving an older file to schema version 91 depends on
    // migrations given to the builder or on destructive fallback.
    return Arrays.asList();
  }

  // Returns the one AccountSecuritySessionDao for this database, creating it on the first call
  // with double-checked locking. Every caller, on any thread, gets the same instance, and the lock
  // is taken only while the field is still null.
  @Override
  public AccountSecuritySessionDao accountSecurityDao() {
    // Unlocked fast path: once the field is set, every later call returns here without
    // synchronizing.
    if (_accountSecuritySessionDao != null) {
      return _accountSecuritySessionDao;
    } else {
      // Locks the database object itself. All 17 accessors share this monitor, so a first-time
      // build in one accessor briefly holds up first-time calls to the others, but not calls that
      // take the fast path.
      synchronized(this) {
        // Re-checked under the lock because another thread may have built the DAO after this
        // thread's first check. Two threads racing on a null field both reach the lock; the first
        // constructs the DAO, and the second sees it here and skips construction.
        if(_accountSecuritySessionDao == null) {
          _accountSecuritySessionDao = new AccountSecuritySessionDaoImpl(this);
        }
        // Returned inside the lock so the value read is the one just written or found, never null.
        return _accountSecuritySessionDao;
      }
    }
  }

  // Same lazy pattern: the first call builds an AppClientConfigDao2 bound to this database, and
  // every later call returns that object.
  @Override
  public AppClientConfigDao appClientConfigDao() {
    if (_appClientConfigDao != null) {
      return _appClientConfigDao;
    } else {
      synchronized(this) {
        if(_appClientConfigDao == null) {
          _appClientConfigDao = new AppClientConfigDao2(this);
        }
        return _appClientConfigDao;
      }
    }
  }

  // Lazily creates and caches one AppServerConfigDaoImpl, returning the cached object once built.
  @Override
  public AppServerConfigDao appServerConfigDao() {
    if (_appServerConfigDao != null) {
      return _appServerConfigDao;
    } else {
      synchronized(this) {
        if(_appServerConfigDao == null) {
          _appServerConfigDao = new AppServerConfigDaoImpl(this);
        }
        return _appServerConfigDao;
      }
    }
  }

  // Returns the shared BankDao, building a BankDao_Impl on the first call under the database
  // monitor.
  @Override
  public BankDao getBankDao() {
    if (_bankDao != null) {
      return _bankDao;
    } else {
      synchronized(this) {
        if(_bankDao == null) {
          _bankDao = new BankDao_Impl(this);
        }
        return _bankDao;
      }
    }
  }

  // Returns the single ContractDao for this database, created on first use as a ContractDaoImpl.
  @Override
  public ContractDao contractDao() {
    if (_contractDao != null) {
      return _contractDao;
    } else {
      synchronized(this) {
        if(_contractDao == null) {
          _contractDao = new ContractDaoImpl(this);
        }
        return _contractDao;
      }
    }
  }

  // Builds one CourierActivityConfigDao_Impl on first call and returns the same instance
  // afterwards.
  @Override
  public CourierActivityConfigDao courierActivityConfigDao() {
    if (_courierActivityConfigDao != null) {
      return _courierActivityConfigDao;
    } else {
      synchronized(this) {
        if(_courierActivityConfigDao == null) {
          _courierActivityConfigDao = new CourierActivityConfigDao_Impl(this);
        }
        return _courierActivityConfigDao;
      }
    }
  }

  // Lazily creates the GovernmentSubsidyDao_Impl, with a second null check under the lock so
  // racing callers share one instance.
  @Override
  public GovernmentSubsidyDao governmentSubsidyDao() {
    if (_governmentSubsidyDao != null) {
      return _governmentSubsidyDao;
    } else {
      synchronized(this) {
        if(_governmentSubsidyDao == null) {
          _governmentSubsidyDao = new GovernmentSubsidyDao_Impl(this);
        }
        return _governmentSubsidyDao;
      }
    }
  }

  // Returns the HelpDao held in _helpDao, creating a HelpDaoImpl only if none exists yet.
  @Override
  public HelpDao helpInstructionsDao() {
    if (_helpDao != null) {
      return _helpDao;
    } else {
      synchronized(this) {
        if(_helpDao == null) {
          _helpDao = new HelpDaoImpl(this);
        }
        return _helpDao;
      }
    }
  }

  // Returns the cached MessageTopicDao, building a MessageTopicDao_Impl on first use.
  @Override
  public MessageTopicDao messageTopicDao() {
    if (_messageTopicDao != null) {
      return _messageTopicDao;
    } else {
      synchronized(this) {
        if(_messageTopicDao == null) {
          _messageTopicDao = new MessageTopicDao_Impl(this);
        }
        return _messageTopicDao;
      }
    }
  }

  // Returns the cached NetworkResourceStateDao, building a NetworkResourceStateDaoImpl on first
  // use.
  @Override
  public NetworkResourceStateDao networkResourceStateDao() {
    if (_networkResourceStateDao != null) {
      return _networkResourceStateDao;
    } else {
      synchronized(this) {
        if(_networkResourceStateDao == null) {
          _networkResourceStateDao = new NetworkResourceStateDaoImpl(this);
        }
        return _networkResourceStateDao;
      }
    }
  }

  // Returns the single RegionDaoImpl for this database, creating it under the monitor on the first
  // call.
  @Override
  public RegionDao regionDao() {
    if (_regionDao != null) {
      return _regionDao;
    } else {
      synchronized(this) {
        if(_regionDao == null) {
          _regionDao = new RegionDaoImpl(this);
        }
        return _regionDao;
      }
    }
  }

  // Returns the single ReportTopicDao_Impl, created lazily with the same double check as the other
  // accessors.
  @Override
  public ReportTopicDao reportTopicDao() {
    if (_reportTopicDao != null) {
      return _reportTopicDao;
    } else {
      synchronized(this) {
        if(_reportTopicDao == null) {
          _reportTopicDao = new ReportTopicDao_Impl(this);
        }
        return _reportTopicDao;
      }
    }
  }

  // Returns the cached ScreenNotificationDao, constructing a ScreenNotificationDao_Impl the first
  // time.
  @Override
  public ScreenNotificationDao screenNotificationDao() {
    if (_screenNotificationDao != null) {
      return _screenNotificationDao;
    } else {
      synchronized(this) {
        if(_screenNotificationDao == null) {
          _screenNotificationDao = new ScreenNotificationDao_Impl(this);
        }
        return _screenNotificationDao;
      }
    }
  }

  // Returns the cached ServerLocaleDao, constructing a ServerLocaleDaoImpl the first time.
  @Override
  public ServerLocaleDao serverLocaleDao() {
    if (_serverLocaleDao != null) {
      return _serverLocaleDao;
    } else {
      synchronized(this) {
        if(_serverLocaleDao == null) {
          _serverLocaleDao = new ServerLocaleDaoImpl(this);
        }
        return _serverLocaleDao;
      }
    }
  }

  // Returns the cached TranslationDao, constructing a TranslationDaoImpl the first time.
  @Override
  public TranslationDao translationDao() {
    if (_translationDao != null) {
      return _translationDao;
    } else {
      synchronized(this) {
        if(_translationDao == null) {
          _translationDao = new TranslationDaoImpl(this);
        }
        return _translationDao;
      }
    }
  }

  // Returns the cached VehicleDao, constructing a VehicleDaoImpl the first time.
  @Override
  public VehicleDao vehicleDao() {
    if (_vehicleDao != null) {
      return _vehicleDao;
    } else {
      synchronized(this) {
        if(_vehicleDao == null) {
          _vehicleDao = new VehicleDaoImpl(this);
        }
        return _vehicleDao;
      }
    }
  }

  // Returns the cached WaitingPageContentDao. On the first call it builds a
  // WaitingPageContentDao_Impl with this database and stores it, so later callers share that
  // object.
  @Override
  public WaitingPageContentDao waitingPageDao() {
    if (_waitingPageContentDao != null) {
      return _waitingPageContentDao;
    } else {
      synchronized(this) {
        if(_waitingPageContentDao == null) {
          _waitingPageContentDao = new WaitingPageContentDao_Impl(this);
        }
        return _waitingPageContentDao;
      }
    }
  }
}
