/*
 * Rebuilds the AppServerConfig table from a full CREATE statement so that it gains the NOT NULL
 * isPreferredDistrictAfterCourierRegistrationRequired column, with 0 paired to that column for the
 * rebuild.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mibetec.base.model.database.recreateTable

/**
 * As a function object of type (SupportSQLiteDatabase) -> Unit, it can be handed to whatever runs
 * migration steps and executed by calling it with the database.
 */
object Migration34: (SupportSQLiteDatabase) -> Unit {

    /**
     * The parameter named migration is the database being upgraded, and every statement runs
     * through it.
     */
    override fun invoke(migration: SupportSQLiteDatabase) {
        // The new column is INTEGER NOT NULL with no DEFAULT clause, so rows already in the table
        // cannot take it without a value. The trailing pair passes 0 as that value.
        migration.recreateTable(
            "AppServerConfig",
            "CREATE TABLE IF NOT EXISTS `AppServerConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appMinVersion` INTEGER NOT NULL, `verificationSmsResendInterval` INTEGER NOT NULL, `dispatchSmsCodeResendInterval` INTEGER NOT NULL, `timeToShowLatePointTimerMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonCriticalMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonWarningMinutes` INTEGER NOT NULL, `feeFreeWithdrawLimit` TEXT, `maxCheckinDistanceMeters` INTEGER NOT NULL, `isAllowedToChangeWaitingTime` INTEGER NOT NULL, `isReferralProgramEnabled` INTEGER NOT NULL, `promoFirstOrderReward` INTEGER NOT NULL, `promoFifthOrderReward` INTEGER NOT NULL, `promoRegistrationReward` INTEGER NOT NULL, `availableOrdersRefreshIntervalMilliseconds` INTEGER NOT NULL, `codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, `isNeedAskDocsSelfEmploymentInRegistration` INTEGER NOT NULL, `orderBatchesListVisibilityMode` TEXT, `maxDistanceFromPointForPaidWaitingMeters` INTEGER, `backpackPublicOfferUrl` TEXT, `isOrderFiltersLogicEnabled` INTEGER NOT NULL, `isApiBasedDirectGeocodingEnabled` INTEGER NOT NULL, `isApiBasedReverseGeocodingEnabled` INTEGER NOT NULL, `isHeatmapEnabled` INTEGER NOT NULL, `taxiModeActivityRatingChangeOrderAccept` INTEGER, `taxiModeActivityRatingChangeOrderReject` INTEGER, `taxiModeActivityRatingChangeOrderWithdraw` INTEGER, `taxiModeActivityRatingChangeOrderComplete` INTEGER, `balanceTopUpInstructionsUrl` TEXT, `timeslotInstructionsUrl` TEXT, `isPreferredDistrictAfterCourierRegistrationRequired` INTEGER NOT NULL)",
            "isPreferredDistrictAfterCourierRegistrationRequired" to 0
        )
    }
}
