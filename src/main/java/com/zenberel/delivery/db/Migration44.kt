/*
 * Adds a weekStart column to AppServerConfig by handing recreateTable the table name, the full
 * CREATE statement for the widened table, and a pair naming the new column with "MONDAY". The
 * column list is the one Migration43 creates, with weekStart appended last.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mibetec.base.model.database.recreateTable

/**
 * Add week start column to AppServerConfig
 */
internal object Migration44 : Function1<SupportSQLiteDatabase, Unit> {
    /**
     * Makes a single recreateTable call on the given database and returns nothing.
     */
    override fun invoke(migration: SupportSQLiteDatabase) {
        // weekStart is TEXT NOT NULL with no DEFAULT clause, so the pair with "MONDAY" is what
        // supplies a value where existing rows have none. The id column keeps PRIMARY KEY
        // AUTOINCREMENT, so the table's key is the same as before. Any edit to this statement must
        // still list every earlier column, since the whole table shape is passed here rather than
        // only the added column.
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
                "`weekStart` TEXT NOT NULL)",
            "weekStart" to "MONDAY"
        )
    }
}
