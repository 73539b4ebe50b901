/*
 * Declares the Room database with thirteen DAO accessors, a wrapper that exposes each instance as
 * a CacheDatabase, and the ordered schema migrations from version 1 up to 45. buildDatabase is the
 * entry point. It hands every entry of migrations to Room's builder, and when an older file is
 * opened Room runs the steps that chain from the stored version up to the current one. Most steps
 * delegate to Migrations objects. The 1→2 and 14→15 steps rebuild the couriers table inline, and
 * the steps at 4→5, 9→10, 11→12 and 13→14 only empty the order version history table.
 */
package com.zenberel.delivery.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import data.archive.ArchiveItemDao
import app.data.bonus.BonusStateDao
import com.zenberel.delivery.model.announcement.local.AnnouncementDao
import com.zenberel.delivery.model.cod.FinishingCardPaymentDao
import com.zenberel.delivery.model.order.waiting.PaidWaitingStorage
import app.core.converter.LocalDateFormatter
import app.order.OrderRecordDao
import orderbatch.db.OrderBatchDao
import versionhistory.OrderVersionHistoryDao
import org.joda.time.DateTime
import welmenex.NetworkResourceStateDao
import ru.mibetec.base.model.database.CacheDatabase
import ru.mibetec.base.model.database.RoomDatabaseWrapper
import ru.mibetec.base.model.database.convertColumn
import ru.mibetec.base.model.database.recreateTable
import ru.mibetec.model.checkin.local.CheckInLocalStore
import ru.mibetec.model.courier.local.CourierDao
import ru.mibetec.model.geokeypoint.local.GeoKeyPointDao
import ru.mibetec.model.order_list.storage.OrderListDao

/**
 * Room's generated subclass supplies the bodies of the abstract members, and buildDatabase is
 * where that concrete instance is obtained.
 */
abstract class CourierDatabase : RoomDatabase() {
    /**
     * Each DAO getter is implemented by Room. Callers reach DAOs only through a built instance,
     * never by constructing them.
     */
    abstract fun finishingCardPaymentDao(): FinishingCardPaymentDao
    abstract fun paidWaitingInterruptionDao(): PaidWaitingStorage
    abstract fun orderDao(): OrderRecordDao
    abstract fun announcementDao(): AnnouncementDao
    abstract fun courierDao(): CourierDao
    abstract fun orderListItemRecordDao(): OrderListDao
    abstract fun orderVersionHistoryDao(): OrderVersionHistoryDao
    abstract fun bonusStateDao(): BonusStateDao
    abstract fun checkInDao(): CheckInLocalStore
    abstract fun geoKeyPointDao(): GeoKeyPointDao
    abstract fun orderBatchDao(): OrderBatchDao
    abstract fun networkResourceStateDao(): NetworkResourceStateDao
    abstract fun archieveItemsDao(): ArchiveItemDao

    /**
     * One wrapper is built per database instance. The inner class hands this database to
     * RoomDatabaseWrapper.
     */
    val wrapper = DatabaseWrapper()

    /**
     * Subclassing RoomDatabaseWrapper with this@CourierDatabase and implementing CacheDatabase
     * lets code that expects a CacheDatabase use the wrapper field. Because the wrapper is created
     * while the outer constructor runs, it must not rely on members Room fills in later.
     */
    inner class DatabaseWrapper : RoomDatabaseWrapper(this@CourierDatabase),
        CacheDatabase

    companion object {
        /**
         * Every list entry goes through this helper, which pairs a start and end version with a
         * block that receives the open SupportSQLiteDatabase. The Migrations.MigrationXToY values
         * are passed in the migrate position, so each must be a (SupportSQLiteDatabase) -> Unit
         * function.
         */
        private fun createMigration(startVersion: Int, endVersion: Int, migrate: (db: SupportSQLiteDatabase) -> Unit): Migration {
            return CallbackMigration(startVersion, endVersion, migrate)
        }

        // Migration that only wipes the cached order version history
        private fun createClearingMigration(startVersion: Int, endVersion: Int): Migration {
            // Only rows are deleted; no table or column changes. The statement throws
            // SQLiteException if OrderVersionHistoryRecord does not exist at that version.
            return createMigration(startVersion, endVersion) { db ->
                db.execSQL("DELETE FROM `OrderVersionHistoryRecord`")
            }
        }

        /**
         * Each entry moves exactly one version forward, and the sequence covers 1 to 45 without
         * gaps. No destructive fallback is set in buildDatabase, so Room fails to open a file
         * whose version has no chain here. Example: a file at version 12 runs 12→13, the 13→14
         * clear, the 14→15 couriers rebuild, then 15→16 through 44→45, which makes 33 steps. A new
         * schema version needs a 45→46 entry appended. In the 14→15 statement, isSelfieEnabled and
         * isStatisticsHidden are NOT NULL without an SQL default, and their pairs supply 1 and 0.
         * hasBicycle and the backpack flags declare DEFAULT 0 instead.
         */
        val migrations = listOf(
            createMigration(1, 2) { db ->
                val dateOfBirthColumns = listOf("passportEmitterDate", "dateOfBirth")

                // The same conversion block runs once per column, first for passportEmitterDate
                // and then for dateOfBirth. Both conversions act on the existing couriers table
                // before recreateTable is called.
                dateOfBirthColumns.forEach { columnName ->
                    db.convertColumn("couriers", "id", columnName) {
                        // A null stored value stays null. A non-null value goes through Joda
                        // DateTime, is cut to a date, and is turned into text by a fresh
                        // LocalDateFormatter, and that text is the block's result.
                        if (it != null) {
                            // DateTime built from an object without a zone uses the device's
                            // default time zone, so toLocalDate gives that zone's calendar day.
                            // The same stored instant can therefore become different dates on
                            // devices set to different zones. A value Joda cannot convert makes
                            // the constructor throw, which aborts the migration.
                            val dateTime = DateTime(it)
                            val localDate = dateTime.toLocalDate()
                            LocalDateFormatter().format(localDate)
                        } else null
                    }
                }

                // The pairs give values for shouldShowCompletedContractsCount and
                // completedContractsCount (both 0) and rawHiddenFields ("[]"). All three are NOT
                // NULL in this statement. The statement text must stay consistent with what the
                // 2→3 step and later steps expect to find in couriers.
                db.recreateTable(
                    "couriers",
                    "CREATE TABLE IF NOT EXISTS `couriers` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `databaseId` INTEGER NOT NULL, `email` TEXT, `password` TEXT NOT NULL, `working` INTEGER NOT NULL, `name` TEXT, `surname` TEXT, `middleName` TEXT, `address` TEXT, `addressPostalIndex` TEXT, `regionId` INTEGER NOT NULL, `phone` TEXT NOT NULL, `passportNumber` TEXT, `passportEmitterDate` TEXT, `passportAddress` TEXT, `passportPostalIndex` TEXT, `dateOfBirth` TEXT, `inn` TEXT, `isTimetableAvailable` INTEGER NOT NULL, `isTimetableEnabled` INTEGER NOT NULL, `bankId` TEXT, `bankAccount` TEXT, `bankIdLegal` TEXT, `bankAccountLegal` TEXT, `maskedBankCardNumbers` TEXT NOT NULL, `quizCode` TEXT, `hasActiveTimeslots` INTEGER NOT NULL, `isBankIntegrationEnabled` INTEGER NOT NULL, `isBankIntegrationAllowed` INTEGER NOT NULL, `rating` REAL NOT NULL, `balanceLicHoldAmount` TEXT, `statusReadableName` TEXT, `isLegal` INTEGER NOT NULL, `ogrn` TEXT, `isRequestCallAllowed` INTEGER NOT NULL, `bankCardIntegrationCodes` TEXT NOT NULL, `bankAccountNumber` TEXT, `withdrawalBankId` INTEGER, `appReferralLink` TEXT, `isRouteExists` INTEGER NOT NULL, `isTimeslotsEnabled` INTEGER NOT NULL, `unseenTimeSlotDaysCount` INTEGER NOT NULL, `shouldShowCompletedContractsCount` INTEGER NOT NULL, `completedContractsCount` INTEGER NOT NULL, `selfEmployedStatus` TEXT NOT NULL, `sberbankCodLogin` TEXT, `sberbankCodPassword` TEXT, `timeSlotVisibilityDaysCount` INTEGER NOT NULL, `banTitle` TEXT, `banDetails` TEXT, `banContact` TEXT, `banEndTime` TEXT, `promoCode` TEXT, `earningsIncreasedPercent` INTEGER, `rawEditableFields` TEXT NOT NULL, `rawHiddenFields` TEXT NOT NULL, `achievements` TEXT NOT NULL, `recommenders` TEXT NOT NULL, `photos` TEXT NOT NULL, `balances` TEXT NOT NULL, `defaultMainScreen` TEXT NOT NULL, `recruiter_statistics_registeredCouriersCount` INTEGER, `recruiter_statistics_completedOrdersCouriersCount` INTEGER, `recruiter_statistics_completedFiveOrdersCouriersCount` INTEGER, `contracts_statistics_completedContractsCount` INTEGER NOT NULL, `contracts_statistics_cancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentDaysNumber` INTEGER NOT NULL, `contracts_statistics_recentCompletedContractsCount` INTEGER NOT NULL, `contracts_statistics_recentCancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentEarningsInContractsAmount` TEXT NOT NULL, `contracts_statistics_totalEarningsInContractsAmount` TEXT NOT NULL, `statistics_ordersCashlessCount` INTEGER NOT NULL, `statistics_totalOrdersCount` INTEGER NOT NULL, `statistics_monthlyStatisticsList` TEXT NOT NULL, `statistics_periodic` TEXT NOT NULL, `courier_transport_type_code` INTEGER, `courier_transport_type_name` TEXT, `vacs_vacsBankName` TEXT, `vacs_vacsAccountNumber` TEXT, `reminder_text` TEXT, `reminder_important` INTEGER, `quarantine_description` TEXT, `quarantine_documents` TEXT, PRIMARY KEY(`id`))",
                    "shouldShowCompletedContractsCount" to 0,
                    "completedContractsCount" to 0,
                    "rawHiddenFields" to "[]"
                )
            },
            createMigration(2, 3, Migrations.Migration2To3),
            createMigration(3, 4, Migrations.Migration3To4),
            createClearingMigration(4, 5),
            createMigration(5, 6, Migrations.Migration5To6),
            createMigration(6, 7, Migrations.Migration6To7),
            createMigration(7, 8, Migrations.Migration7To8),
            createMigration(8, 9, Migrations.Migration8To9),
            createClearingMigration(9, 10),
            createMigration(10, 11, Migrations.Migration10To11),
            createClearingMigration(11, 12),
            createMigration(12, 13, Migrations.Migration12To13),
            createClearingMigration(13, 14),
            createMigration(14, 15) { db ->
                db.recreateTable("couriers",
                    "CREATE TABLE IF NOT EXISTS `couriers` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `databaseId` INTEGER NOT NULL, `email` TEXT, `working` INTEGER NOT NULL, `name` TEXT, `surname` TEXT, `middleName` TEXT, `address` TEXT, `addressPostalIndex` TEXT, `regionId` INTEGER NOT NULL, `phone` TEXT NOT NULL, `passportNumber` TEXT, `passportEmitterDate` TEXT, `passportAddress` TEXT, `passportPostalIndex` TEXT, `dateOfBirth` TEXT, `inn` TEXT, `isTimetableAvailable` INTEGER NOT NULL, `isTimetableEnabled` INTEGER NOT NULL, `bankId` TEXT, `bankAccount` TEXT, `bankIdLegal` TEXT, `bankAccountLegal` TEXT, `maskedBankCardNumbers` TEXT NOT NULL, `hasActiveTimeslots` INTEGER NOT NULL, `isBankIntegrationEnabled` INTEGER NOT NULL, `isBankIntegrationAllowed` INTEGER NOT NULL, `rating` REAL NOT NULL, `balanceLicHoldAmount` TEXT, `statusReadableName` TEXT, `registeredDate` TEXT, `deviceStatus` TEXT NOT NULL, `isLegal` INTEGER NOT NULL, `ogrn` TEXT, `isRequestCallAllowed` INTEGER NOT NULL, `bankCardIntegrationCodes` TEXT NOT NULL, `bankAccountNumber` TEXT, `withdrawalBankId` INTEGER, `appReferralLink` TEXT, `isRouteExists` INTEGER NOT NULL, `isTimeslotsEnabled` INTEGER NOT NULL, `isOrderBatchesEnabled` INTEGER NOT NULL, `isOrderListTabHidden` INTEGER NOT NULL, `isSingleTapBookingEnabled` INTEGER NOT NULL, `unseenTimeSlotDaysCount` INTEGER NOT NULL, `shouldShowCompletedContractsCount` INTEGER NOT NULL, `completedContractsCount` INTEGER NOT NULL, `selfEmployedStatus` TEXT NOT NULL, `sberbankCodLogin` TEXT, `sberbankCodPassword` TEXT, `timeSlotVisibilityDaysCount` INTEGER NOT NULL, `banTitle` TEXT, `banDetails` TEXT, `banContact` TEXT, `banEndTime` TEXT, `promoCode` TEXT, `earningsIncreasedPercent` INTEGER, `rawEditableFields` TEXT NOT NULL, `rawHiddenFields` TEXT NOT NULL, `achievements` TEXT NOT NULL, `recommenders` TEXT NOT NULL, `photos` TEXT NOT NULL, `balances` TEXT NOT NULL, `defaultMainScreen` TEXT NOT NULL, `tapToGoAccessCode` TEXT, `isSelfieEnabled` INTEGER NOT NULL, `isStatisticsHidden` INTEGER NOT NULL, `hasBicycle` INTEGER NOT NULL DEFAULT 0, `isBackpackSectionAvailable` INTEGER NOT NULL DEFAULT 0, `isBackpackPublicOfferAccepted` INTEGER NOT NULL DEFAULT 0, `recruiter_statistics_registeredCouriersCount` INTEGER, `recruiter_statistics_completedOrdersCouriersCount` INTEGER, `recruiter_statistics_completedFiveOrdersCouriersCount` INTEGER, `contracts_statistics_completedContractsCount` INTEGER NOT NULL, `contracts_statistics_cancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentDaysNumber` INTEGER NOT NULL, `contracts_statistics_recentCompletedContractsCount` INTEGER NOT NULL, `contracts_statistics_recentCancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentEarningsInContractsAmount` TEXT NOT NULL, `contracts_statistics_totalEarningsInContractsAmount` TEXT NOT NULL, `statistics_ordersCashlessCount` INTEGER NOT NULL, `statistics_totalOrdersCount` INTEGER NOT NULL, `statistics_iBoxOrdersCount` INTEGER NOT NULL, `statistics_monthlyStatisticsList` TEXT NOT NULL, `statistics_periodic` TEXT NOT NULL, `courier_transport_type_code` INTEGER, `courier_transport_type_name` TEXT, `courier_transport_type_tags` TEXT, `vacs_vacsBankName` TEXT, `vacs_vacsAccountNumber` TEXT, `reminder_text` TEXT, `reminder_important` INTEGER, `quarantine_description` TEXT, `quarantine_documents` TEXT, `partner_id` INTEGER, PRIMARY KEY(`id`))",
                    "partner_id" to null,
                    "isSelfieEnabled" to 1,
                    "isStatisticsHidden" to 0
                )
            },
            createMigration(15, 16, Migrations.Migration15To16),
            createMigration(16, 17, Migrations.Migration16To17),
            createMigration(17, 18, Migrations.Migration17To18),
            createMigration(18, 19, Migrations.Migration18To19),
            createMigration(19, 20, Migrations.Migration19To20),
            createMigration(20, 21, Migrations.Migration20To21),
            createMigration(21, 22, Migrations.Migration21To22),
            createMigration(22, 23, Migrations.Migration22To23),
            createMigration(23, 24, Migrations.Migration23To24),
            createMigration(24, 25, Migrations.Migration24To25),
            createMigration(25, 26, Migrations.Migration25To26),
            createMigration(26, 27, Migrations.Migration26To27),
            createMigration(27, 28, Migrations.Migration27To28),
            createMigration(28, 29, Migrations.Migration28To29),
            createMigration(29, 30, Migrations.Migration29To30),
            createMigration(30, 31, Migrations.Migration30To31),
            createMigration(31, 32, Migrations.Migration31To32),
            createMigration(32, 33, Migrations.Migration32To33),
            createMigration(33, 34, Migrations.Migration33To34),
            createMigration(34, 35, Migrations.Migration34To35),
            createMigration(35, 36, Migrations.Migration35To36),
            createMigration(36, 37, Migrations.Migration36To37),
            createMigration(37, 38, Migrations.Migration37To38),
            createMigration(38, 39, Migrations.Migration38To39),
            createMigration(39, 40, Migrations.Migration39To40),
            createMigration(40, 41, Migrations.Migration40To41),
            createMigration(41, 42, Migrations.Migration41To42),
            createMigration(42, 43, Migrations.Migration42To43),
            createMigration(43, 44, Migrations.Migration43To44),
            createMigration(44, 45, Migrations.Migration44To45),
        )

        /**
         * databaseName is the file name Room opens or creates. Calling this twice with the same
         * name gives two separate instances on one file, each with its own wrapper.
         */
        fun buildDatabase(context: Context, databaseName: String): CourierDatabase {
            // allowMainThreadQueries switches off Room's check that otherwise throws when a query
            // runs on the main thread. migrations is spread into an array so that Room receives
            // every step at once and can pick the path for the stored version.
            return Room
                .databaseBuilder(context, CourierDatabase::class.java, databaseName)
                .allowMainThreadQueries()
                .addMigrations(*migrations.toTypedArray())
                .build()
        }
    }
}
