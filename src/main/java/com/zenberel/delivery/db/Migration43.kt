/*
 * Replaces AppServerConfig with an empty table whose rows get an id column declared INTEGER
 * PRIMARY KEY AUTOINCREMENT. Any config rows stored before are discarded by the drop, so this
 * table holds no data after this step.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Drops and recreates the AppServerConfig table with an autoincrement id primary key.
 */
internal object Migration43 : Function1<SupportSQLiteDatabase, Unit> {
    /**
     * Issues the drop and then the create on the given database; reversing them would let IF NOT
     * EXISTS keep the old table.
     */
    override fun invoke(migration: SupportSQLiteDatabase) {
        // IF EXISTS lets this succeed when AppServerConfig was never created.
        migration.execSQL("DROP TABLE IF EXISTS AppServerConfig")

        // With AUTOINCREMENT, SQLite hands out ids larger than any it has used before in this
        // table, so the id of a deleted row is not handed out again. The NOT NULL columns have no
        // DEFAULT, so every insert must give a value for each of them.
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `AppServerConfig` " +
                " (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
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
                "`ratingChangeStatementUrl` TEXT)"
        )
    }
}
