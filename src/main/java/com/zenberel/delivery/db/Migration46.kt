/*
 * Rebuilds AppServerConfig by dropping it and creating it again with Migration45's column list
 * plus minTimeBetweenUpdateDeviceInfoSeconds. Because of the drop, the weekStart and marketing
 * agreement values filled in by the two previous migrations do not survive, and the table is empty
 * afterwards.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Drops and recreates AppServerConfig with the minTimeBetweenUpdateDeviceInfoSeconds column
 */
internal object Migration46 : Function1<SupportSQLiteDatabase, Unit> {
    /**
     * Makes two execSQL calls in fixed order: first the drop, then the create.
     */
    override fun invoke(migration: SupportSQLiteDatabase) {
        // IF EXISTS keeps the drop from failing on a database without this table.
        migration.execSQL("DROP TABLE IF EXISTS AppServerConfig")

        // Running on an empty table is what lets the new NOT NULL column be added with no DEFAULT
        // and no value pair, unlike the recreateTable steps in Migration44 and Migration45. The
        // comma that ends the agreement url literal and the leading space of the next literal join
        // into a normal separator. If the drop were skipped, IF NOT EXISTS would leave the old
        // table and the new column would be missing.
        migration.execSQL(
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
                "`agreementToReceiveMarketingNotificationsUrl` TEXT NOT NULL," +
                " `minTimeBetweenUpdateDeviceInfoSeconds` INTEGER NOT NULL" +
                ")"
        )
    }
}
