/*
 * Widens AppServerConfig and narrows OrderEntity, each by rebuilding the table from a full CREATE
 * statement. The first call passes pairs for two new NOT NULL columns. The second passes the name
 * of the column to leave out, interceptedOrderId, which is absent from the OrderEntity statement.
 * The calls touch separate tables and run one after the other, so a failure in the first means
 * OrderEntity is left as it was.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mibetec.base.model.database.recreateTable
import ru.mibetec.base.model.database.recreateTableWithoutColumns

/**
 * Add marketing notifications agreement columns to AppServerConfig and
 * remove interceptedOrderId from OrderEntity
 */
internal object Migration45 : Function1<SupportSQLiteDatabase, Unit> {
    /**
     * Returns nothing; the order of the two calls matters only in that an exception from the first
     * stops the second.
     */
    override fun invoke(migration: SupportSQLiteDatabase) {
        // The column list is Migration44's with two columns appended. Both are NOT NULL without a
        // DEFAULT, so each gets a pair: 0 for the INTEGER flag column and an empty string for the
        // TEXT url column.
        migration.recreateTable(
            "AppServerConfig",
            "CREATE TABLE IF NOT EXISTS `AppServerConfig` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`appMinVersion` INTEGER NOT NULL, " +
                "`verificationSmsResendInterval` INTEGER NOT NULL, " +
                "`dispatchSmsCodeResendInterval` INTEGER NOT NULL, " +
                "`timeToShowLatePointTimerMinutes` INTEGER NOT NULL, " +
                "`timeToShowOrderAbandonCriticalMinutes` INTEGER NOT NULL, " +
                "`timeToShowOrderAbandonWarningMinutes` INTEGER NOT NULL, " +
                "`feeFreeWithdrawLimit` TEXT, " +
                "`maxCheckinDistanceMeters` INTEGER NOT NULL, " +
                "`isAllowedToChangeWaitingTime` INTEGER NOT NULL, " +
                "`isReferralProgramEnabled` INTEGER NOT NULL, " +
                "`promoFirstOrderReward` INTEGER NOT NULL, " +
                "`promoFifthOrderReward` INTEGER NOT NULL, " +
                "`promoRegistrationReward` INTEGER NOT NULL, " +
                "`availableOrdersRefreshIntervalMilliseconds` INTEGER NOT NULL, " +
                "`codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, " +
                "`isNeedAskDocsSelfEmploymentInRegistration` INTEGER NOT NULL, " +
                "`orderBatchesListVisibilityMode` TEXT, " +
                "`maxDistanceFromPointForPaidWaitingMeters` INTEGER, " +
                "`backpackPublicOfferUrl` TEXT, " +
                "`isOrderFiltersLogicEnabled` INTEGER NOT NULL, " +
                "`isApiBasedDirectGeocodingEnabled` INTEGER NOT NULL, " +
                "`isApiBasedReverseGeocodingEnabled` INTEGER NOT NULL, " +
                "`balanceTopUpInstructionsUrl` TEXT, " +
                "`timeslotInstructionsUrl` TEXT, " +
                "`eulaUrl` TEXT NOT NULL, " +
                "`privacyPolicyUrl` TEXT NOT NULL, " +
                "`isPreferredDistrictAfterCourierRegistrationRequired` INTEGER NOT NULL, " +
                "`ratingChangeStatementUrl` TEXT, " +
                "`weekStart` TEXT NOT NULL, " +
                "`isAskingCourierAgreeToReceiveMarketingNotificationsEnabled` INTEGER NOT NULL, " +
                "`agreementToReceiveMarketingNotificationsUrl` TEXT NOT NULL)",
            "isAskingCourierAgreeToReceiveMarketingNotificationsEnabled" to 0,
            "agreementToReceiveMarketingNotificationsUrl" to ""
        )

        // Here the final argument names a column to remove rather than a column with a value, and
        // the statement describes the table as it should look afterwards. parent_id is nullable
        // and refers to ContractEntity(time_slot_contract_id) with cascade on update and delete,
        // the same rule RoutePointEntity has. Removing a contract therefore removes its orders
        // when SQLite foreign keys are enforced.
        migration.recreateTableWithoutColumns(
            "OrderEntity",
            "CREATE TABLE IF NOT EXISTS `OrderEntity` (" +
                "`order_id` INTEGER, " +
                "`matter` TEXT, " +
                "`status` TEXT, " +
                "`backpayment_amount` TEXT, " +
                "`when_start` TEXT, " +
                "`order_name` TEXT, " +
                "`dispatcher_phone` TEXT, " +
                "`contact_person` TEXT, " +
                "`contact_phone` TEXT, " +
                "`contact_phone_alt` TEXT, " +
                "`require_loading` INTEGER NOT NULL, " +
                "`note` TEXT, " +
                "`note_for_courier` TEXT, " +
                "`note_for_order` TEXT, " +
                "`total_weight_kg` INTEGER, " +
                "`total_weight_label` TEXT, " +
                "`detail_currency_from_client` TEXT, " +
                "`payment_method` TEXT, " +
                "`backpayment_details` TEXT, " +
                "`backpayment_complete` INTEGER NOT NULL, " +
                "`is_backpayment_photo_required` INTEGER NOT NULL, " +
                "`is_motobox_required` INTEGER NOT NULL, " +
                "`parent_id` INTEGER, " +
                "PRIMARY KEY(`order_id`), " +
                "FOREIGN KEY(`parent_id`) " +
                "REFERENCES `ContractEntity`(`time_slot_contract_id`) " +
                "ON UPDATE CASCADE ON DELETE CASCADE )",
            "interceptedOrderId"
        )
    }
}
