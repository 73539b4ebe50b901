/*
 * Defines the app's Room database and how it is opened. A companion builder applies a hand-written
 * chain of schema migrations, with a destructive fallback behind it. Room walks that chain step by
 * step from the stored version, running each step's SQL against the open database. Each instance
 * also carries a wrapper exposing it through the LocalDatabase interface, and abstract accessors
 * from which Room generates the DAOs.
 */
package com.zenberel.delivery.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zenberel.delivery.model.banks.local.BankDao
import com.zenberel.delivery.model.contract.ContractDao
import com.zenberel.delivery.model.help.local.HelpDao
import com.zenberel.delivery.model.messages.topic.message.local.MessageTopicDao
import com.zenberel.delivery.model.messages.topic.report.local.ReportTopicDao
import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidyDao
import ru.mibetec.base.model.database.RoomDatabaseWrapper
import ru.mibetec.base.model.database.LocalDatabase
import ru.mibetec.base.model.database.migration
import ru.mibetec.base.model.database.recreateTable
import ru.mibetec.base.translations.local.TranslationDao
import ru.mibetec.model.account_security.local.AccountSecuritySessionDao
import ru.mibetec.model.appconfig.client.local.AppClientConfigDao
import ru.mibetec.model.appconfig.server.local.AppServerConfigDao
import ru.mibetec.model.courieractivity.local.CourierActivityConfigDao
import ru.mibetec.model.region.local.RegionDao
import ru.mibetec.model.vehicle.local.VehicleDao
import app.notification.db.ScreenNotificationDao
import serverlocale.ServerLocaleDao
import waitingpage.db.WaitingPageContentDao

/**
 * Room generates the concrete subclass, so this class only declares the DAO accessors and the
 * migration chain.
 */
abstract class DDatabase : RoomDatabase() {

    /**
     * The companion holds MIGRATIONS, ordered by start version from 35 up to 91. Room chains steps
     * by matching each step's end version to the next step's start, so a database at 36 runs the
     * eight empty steps to 44 and then continues through 45, 49, 50 and onward. The empty steps
     * change no schema but keep each version bump on a path, so those upgrades do not fall through
     * to the destructive fallback.
     */
    companion object {
        /**
         * Each call builds a separate database instance for the given file name, so callers that
         * share data must share the returned object.
         */
        fun build(context: Context, databaseName: String): DDatabase {
            // Main-thread queries are permitted here, so a slow query can block the UI. When no
            // migration path exists from the stored version, for example below 35, the destructive
            // fallback drops and recreates every table and loses their rows.
            return Room.databaseBuilder(context, DDatabase::class.java, databaseName)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .addMigrations(*MIGRATIONS.toTypedArray())
                .build()
        }

        // Manual schema migrations, in version order
        val MIGRATIONS = listOf(
            migration(35, 36) {
                // The new Attribution table is keyed by attributionSource, so each source keeps at
                // most one row. IF NOT EXISTS keeps the statement harmless if the table is already
                // there.
                execSQL("CREATE TABLE IF NOT EXISTS `Attribution` (`attributionSource` TEXT NOT NULL, `mediaSource` TEXT NOT NULL, `campaign` TEXT, `installTime` INTEGER NOT NULL, PRIMARY KEY(`attributionSource`))")
            },
            migration(36, 37) {},
            migration(37, 38) {},
            migration(38, 39) {},
            migration(39, 40) {},
            migration(40, 41) {},
            migration(41, 42) {},
            migration(42, 43) {},
            migration(43, 44) {},
            migration(44, 45) {
                // The only difference from the earlier AppServerConfig schema is the nullable
                // orderBatchesListVisibilityMode column, named in the trailing pair with null.
                recreateTable(
                    "AppServerConfig",
                    "CREATE TABLE IF NOT EXISTS `AppServerConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appMinVersion` INTEGER NOT NULL, `verificationSmsResendInterval` INTEGER NOT NULL, `timeToShowLatePointTimerMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonCriticalMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonWarningMinutes` INTEGER NOT NULL, `feeFreeWithdrawLimit` TEXT, `maxCheckinDistanceMeters` INTEGER NOT NULL, `isAllowedToChangeWaitingTime` INTEGER NOT NULL, `promoFirstOrderReward` INTEGER NOT NULL, `promoFifthOrderReward` INTEGER NOT NULL, `promoRegistrationReward` INTEGER NOT NULL, `availableOrdersRefreshIntervalMilliseconds` INTEGER NOT NULL, `isArchiveLoggingEnabled` INTEGER NOT NULL, `codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, `isNeedAskDocsSelfEmploymentInRegistration` INTEGER NOT NULL, `orderBatchesListVisibilityMode` TEXT)",
                    "orderBatchesListVisibilityMode" to null
                )
                // This first form of the table has no refreshId column, which the 49→50 step adds.
                execSQL("CREATE TABLE IF NOT EXISTS `AvailableOrderBatchListInfo` (`id` INTEGER NOT NULL, `hiddenReason` TEXT, `debt` TEXT, PRIMARY KEY(`id`))")
                // CancelledOrder is removed with its rows, and no later step recreates it.
                execSQL("DROP TABLE `CancelledOrder`")
                // The nested details, points and orders are held as BLOB columns, so this SQL
                // cannot query their contents.
                execSQL("CREATE TABLE IF NOT EXISTS `OrderBatch` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `vehicleTypeId` INTEGER NOT NULL, `paymentAmount` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `nextDate` INTEGER, `shortDetails` BLOB NOT NULL, `fullDetails` BLOB NOT NULL, `addressPoints` BLOB NOT NULL, `orders` BLOB NOT NULL, `abandonFee` TEXT, `isAbandonAvailable` INTEGER NOT NULL, `sortOrder` INTEGER, PRIMARY KEY(`id`))")
            },
            migration(45, 49) {
                // Room picks steps by start version, so only a database at 45 takes this step.
                // Compared with the 44→45 schema, only the two trailing nullable columns are new,
                // and both are named with null.
                recreateTable(
                    "AppServerConfig",
                    "CREATE TABLE IF NOT EXISTS `AppServerConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appMinVersion` INTEGER NOT NULL, `verificationSmsResendInterval` INTEGER NOT NULL, `timeToShowLatePointTimerMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonCriticalMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonWarningMinutes` INTEGER NOT NULL, `feeFreeWithdrawLimit` TEXT, `maxCheckinDistanceMeters` INTEGER NOT NULL, `isAllowedToChangeWaitingTime` INTEGER NOT NULL, `promoFirstOrderReward` INTEGER NOT NULL, `promoFifthOrderReward` INTEGER NOT NULL, `promoRegistrationReward` INTEGER NOT NULL, `availableOrdersRefreshIntervalMilliseconds` INTEGER NOT NULL, `isArchiveLoggingEnabled` INTEGER NOT NULL, `codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, `isNeedAskDocsSelfEmploymentInRegistration` INTEGER NOT NULL, `orderBatchesListVisibilityMode` TEXT, `maxDistanceFromPointForPaidWaitingMeters` INTEGER, `backpackPublicOfferUrl` TEXT)",
                    "maxDistanceFromPointForPaidWaitingMeters" to null,
                    "backpackPublicOfferUrl" to null
                )
                // manualAssignOrders is NOT NULL, so it is paired with "[]" rather than null,
                // while startPointArrivalInfo is nullable and paired with null.
                recreateTable(
                    "ContractEntity",
                    "CREATE TABLE IF NOT EXISTS `ContractEntity` (`time_slot_contract_id` INTEGER, `time_slot_id` INTEGER, `is_drop_off_required` INTEGER NOT NULL, `started_datetime` TEXT, `finished_datetime` TEXT, `status` TEXT, `maxAllowedBuyoutAmount` TEXT, `contract_abandon_fee` TEXT, `contract_late_abandon_fee` TEXT, `charge_abandon_fee_as_late` INTEGER NOT NULL, `abandonFeeApplyStart` INTEGER, `base_guarantee_amount` TEXT NOT NULL, `estimated_per_minute_guarantee_amount` TEXT NOT NULL, `estimated_total_guarantee_amount` TEXT NOT NULL, `passed_per_minute_guarantee_amount` TEXT NOT NULL, `rulesTitle` TEXT, `rulesUrl` TEXT, `emptyRouteTitle` TEXT, `emptyRouteSubtitle` TEXT, `emptyRouteDescription` TEXT, `timeslotMode` TEXT NOT NULL, `isCompositePaymentEnabled` INTEGER NOT NULL, `guaranteedAmount` TEXT, `manualAssignOrders` TEXT NOT NULL, `startPointArrivalInfo` TEXT, PRIMARY KEY(`time_slot_contract_id`))",
                    "manualAssignOrders" to "[]",
                    "startPointArrivalInfo" to null
                )
                // The single instruction table is dropped and its rows are not copied.
                // Instructions move to the two tables created next.
                execSQL("DROP TABLE HelpInstructionEntity")
                // sectionId is nullable and has no foreign key, so an instruction may have no
                // section, or refer to a section id that no HelpSection row has.
                execSQL("CREATE TABLE IF NOT EXISTS `HelpInstruction` (`id` INTEGER NOT NULL, `sectionId` INTEGER, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                execSQL("CREATE TABLE IF NOT EXISTS `HelpSection` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Region is dropped rather than recreated with recreateTable, so existing regions
                // are lost and the table starts empty in the new layout.
                execSQL("DROP TABLE Region")
                execSQL("CREATE TABLE IF NOT EXISTS `Region` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `timezoneOffsetSeconds` INTEGER NOT NULL, `timezoneName` TEXT, PRIMARY KEY(`id`))")
                // The foreign key ties each method to an AppServerConfig row by id, with ON DELETE
                // CASCADE removing the methods when their config row is deleted. AppServerConfig
                // has already been rebuilt earlier in this block. minimalAmount is the column
                // named with null.
                recreateTable(
                    "TopUpBalanceMethod",
                    "CREATE TABLE IF NOT EXISTS `TopUpBalanceMethod` (`providerName` TEXT NOT NULL, `parentId` INTEGER NOT NULL, `defaultAmount` TEXT, `minimalAmount` TEXT, PRIMARY KEY(`providerName`), FOREIGN KEY(`parentId`) REFERENCES `AppServerConfig`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                    "minimalAmount" to null
                )
                // The index on parentId is created after the table has reached its final form in
                // this step.
                execSQL("CREATE INDEX IF NOT EXISTS `index_TopUpBalanceMethod_parentId` ON `TopUpBalanceMethod` (`parentId`)")
            },
            migration(49, 50) {
                // Dropping and recreating adds the nullable refreshId column, but any stored list
                // info is discarded.
                execSQL("DROP TABLE `AvailableOrderBatchListInfo`")
                execSQL("CREATE TABLE IF NOT EXISTS `AvailableOrderBatchListInfo` (`id` INTEGER NOT NULL, `hiddenReason` TEXT, `debt` TEXT, `refreshId` TEXT, PRIMARY KEY(`id`))")
            },
            migration(50, 51) {
                // Route points are discarded and the table is recreated empty.
                execSQL("DROP TABLE RoutePointEntity")
                // Route points are discarded and the table is recreated empty. parentId is
                // nullable, so a point may exist without a contract. When it is set, updating or
                // deleting the referenced ContractEntity key cascades to the point.
                execSQL("CREATE TABLE IF NOT EXISTS `RoutePointEntity` (`pointId` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `parentId` INTEGER, `address` TEXT, `subwayStationName` TEXT, `subwayStationColor` TEXT, `estimatedArrivalDatetime` INTEGER, `estimatedLateArrivalDatetime` INTEGER, `estimatedVisitedDatetime` INTEGER, `executionStatus` TEXT, `compositePayAmount` TEXT NOT NULL, PRIMARY KEY(`pointId`), FOREIGN KEY(`parentId`) REFERENCES `ContractEntity`(`time_slot_contract_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // Relative to the 45→49 schema, only isOrderFiltersLogicEnabled is new. Because it
                // is NOT NULL, it is paired with 0 rather than null.
                recreateTable(
                    "AppServerConfig",
                    "CREATE TABLE IF NOT EXISTS `AppServerConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appMinVersion` INTEGER NOT NULL, `verificationSmsResendInterval` INTEGER NOT NULL, `timeToShowLatePointTimerMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonCriticalMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonWarningMinutes` INTEGER NOT NULL, `feeFreeWithdrawLimit` TEXT, `maxCheckinDistanceMeters` INTEGER NOT NULL, `isAllowedToChangeWaitingTime` INTEGER NOT NULL, `promoFirstOrderReward` INTEGER NOT NULL, `promoFifthOrderReward` INTEGER NOT NULL, `promoRegistrationReward` INTEGER NOT NULL, `availableOrdersRefreshIntervalMilliseconds` INTEGER NOT NULL, `isArchiveLoggingEnabled` INTEGER NOT NULL, `codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, `isNeedAskDocsSelfEmploymentInRegistration` INTEGER NOT NULL, `orderBatchesListVisibilityMode` TEXT, `maxDistanceFromPointForPaidWaitingMeters` INTEGER, `backpackPublicOfferUrl` TEXT, `isOrderFiltersLogicEnabled` INTEGER NOT NULL)",
                    "isOrderFiltersLogicEnabled" to 0
                )
                // UpdateInfo and CheckinIssue are removed along with their rows, and no later step
                // in the list recreates them.
                execSQL("DROP TABLE UpdateInfo")
                execSQL("DROP TABLE CheckinIssue")
            },
            migration(51, 52) {},
            migration(52, 53) {},
            migration(53, 54) {},
            migration(54, 55) {},
            migration(55, 56) {},
            migration(56, 57) {},
            migration(57, 58) {},
            migration(58, 59) {},
            migration(59, 60) {},
            migration(60, 61) {},
            migration(61, 62) {},
            migration(62, 63) {},
            migration(63, 64) {},
            migration(64, 65) {},
            migration(65, 66) {},
            migration(66, 67) {},
            migration(67, 68) {},
            migration(68, 69) {},
            migration(69, 70) {},
            migration(70, 71) {},
            migration(71, 72) {},
            migration(72, 73) {},
            migration(73, 74) {},
            migration(74, 75) {},
            migration(75, 76) {},
            migration(76, 77) {},
            migration(77, 78) {},
            migration(78, 79) {},
            migration(79, 80) {},
            migration(80, 81) {},
            migration(81, 82) {},
            migration(82, 83) {},
            migration(83, 84) {},
            migration(84, 85) {},
            migration(85, 86) {},
            migration(86, 87) {},
            migration(87, 88) {},
            migration(88, 89) {},
            migration(89, 90) {},
            migration(90, 91) {},
        )
    }

    /**
     * Created once per database instance. Code that expects a LocalDatabase receives this object
     * instead of the Room class.
     */
    val wrapper = DatabaseWrapper()

    /**
     * Being an inner class, each wrapper is bound to the DDatabase that created it.
     */
    inner class DatabaseWrapper : RoomDatabaseWrapper(this@DDatabase), LocalDatabase

    /**
     * Unlike the other accessors, the return type here is written fully qualified rather than
     * imported.
     */
    abstract fun networkResourceStateDao(): welmenex.NetworkResourceStateDao

    /**
     * This and each following accessor is implemented by Room's generated subclass, and all of
     * them work on the same underlying database connection.
     */
    abstract fun translationDao(): TranslationDao

    abstract fun getBankDao(): BankDao

    abstract fun messageTopicDao(): MessageTopicDao

    abstract fun reportTopicDao(): ReportTopicDao

    abstract fun helpInstructionsDao(): HelpDao

    abstract fun governmentSubsidyDao(): GovernmentSubsidyDao

    abstract fun contractDao(): ContractDao

    abstract fun waitingPageDao(): WaitingPageContentDao

    abstract fun accountSecurityDao(): AccountSecuritySessionDao

    abstract fun regionDao(): RegionDao

    abstract fun vehicleDao(): VehicleDao

    /**
     * The AppServerConfig table behind this DAO is the parent of TopUpBalanceMethod through the
     * cascading foreign key set up in the 44→45 step.
     */
    abstract fun appServerConfigDao(): AppServerConfigDao

    abstract fun appClientConfigDao(): AppClientConfigDao

    abstract fun screenNotificationDao(): ScreenNotificationDao

    abstract fun courierActivityConfigDao(): CourierActivityConfigDao

    /**
     * Like the other accessors, this DAO is only usable once build has returned an opened
     * instance.
     */
    abstract fun serverLocaleDao(): ServerLocaleDao
}
