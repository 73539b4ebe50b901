/*
 * Does the same drop-and-recreate of AppServerConfig as Migration33, but with a changed column
 * set. The four taxiModeActivityRatingChange columns are gone, and eulaUrl, privacyPolicyUrl and
 * isPreferredDistrictAfterCourierRegistrationRequired are added, all three NOT NULL.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

object Migration38 : (SupportSQLiteDatabase) -> Unit {

    override fun invoke(migration: SupportSQLiteDatabase) {
        // After the drop the new table has no rows, so the new NOT NULL columns need no DEFAULT
        // clause. Adding them to a populated table would require one.
        migration.execSQL("DROP TABLE IF EXISTS AppServerConfig")
        // Nullable columns such as maxDistanceFromPointForPaidWaitingMeters simply omit NOT NULL.
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `AppServerConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appMinVersion` INTEGER NOT NULL, `verificationSmsResendInterval` INTEGER NOT NULL, `dispatchSmsCodeResendInterval` INTEGER NOT NULL, `timeToShowLatePointTimerMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonCriticalMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonWarningMinutes` INTEGER NOT NULL, `feeFreeWithdrawLimit` TEXT, `maxCheckinDistanceMeters` INTEGER NOT NULL, `isAllowedToChangeWaitingTime` INTEGER NOT NULL, `isReferralProgramEnabled` INTEGER NOT NULL, `promoFirstOrderReward` INTEGER NOT NULL, `promoFifthOrderReward` INTEGER NOT NULL, `promoRegistrationReward` INTEGER NOT NULL, `availableOrdersRefreshIntervalMilliseconds` INTEGER NOT NULL, `codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, `isNeedAskDocsSelfEmploymentInRegistration` INTEGER NOT NULL, `orderBatchesListVisibilityMode` TEXT, `maxDistanceFromPointForPaidWaitingMeters` INTEGER, `backpackPublicOfferUrl` TEXT, `isOrderFiltersLogicEnabled` INTEGER NOT NULL, `isApiBasedDirectGeocodingEnabled` INTEGER NOT NULL, `isApiBasedReverseGeocodingEnabled` INTEGER NOT NULL, `isHeatmapEnabled` INTEGER NOT NULL, `balanceTopUpInstructionsUrl` TEXT, `timeslotInstructionsUrl` TEXT, `eulaUrl` TEXT NOT NULL, `privacyPolicyUrl` TEXT NOT NULL, `isPreferredDistrictAfterCourierRegistrationRequired` INTEGER NOT NULL)"
        )
    }
}
