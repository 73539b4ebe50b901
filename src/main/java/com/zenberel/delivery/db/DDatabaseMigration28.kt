/*
 * Drops and recreates AppServerConfig again, so the table starts empty. The layout is migration
 * 27's with four extra columns at the end: the taxiModeActivityRatingChange columns for
 * OrderAccept, OrderReject, OrderWithdraw and OrderComplete. All four are plain INTEGER without
 * NOT NULL, so each can hold null.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * It is called with the database as its only argument and returns nothing.
 */
internal object DDatabaseMigration28 : (SupportSQLiteDatabase) -> Unit {
    override operator fun invoke(migration: SupportSQLiteDatabase) {
        // The drop must run before the create. CREATE TABLE IF NOT EXISTS would leave an existing
        // table untouched, and the four new columns would never be added.
        migration.execSQL("DROP TABLE IF EXISTS AppServerConfig")
        // maxDistanceFromPointForPaidWaitingMeters and the text columns feeFreeWithdrawLimit,
        // orderBatchesListVisibilityMode and backpackPublicOfferUrl are also nullable. Every other
        // column is NOT NULL.
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS " +
                "`AppServerConfig` (" +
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
                "`isArchiveLoggingEnabled` INTEGER NOT NULL, " +
                "`codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, " +
                "`isNeedAskDocsSelfEmploymentInRegistration` INTEGER NOT NULL, " +
                "`orderBatchesListVisibilityMode` TEXT, " +
                "`maxDistanceFromPointForPaidWaitingMeters` INTEGER, " +
                "`backpackPublicOfferUrl` TEXT, " +
                "`isOrderFiltersLogicEnabled` INTEGER NOT NULL, " +
                "`isApiBasedDirectGeocodingEnabled` INTEGER NOT NULL, " +
                "`isApiBasedReverseGeocodingEnabled` INTEGER NOT NULL, " +
                "`isHeatmapEnabled` INTEGER NOT NULL, " +
                "`taxiModeActivityRatingChangeOrderAccept` INTEGER, " +
                "`taxiModeActivityRatingChangeOrderReject` INTEGER, " +
                "`taxiModeActivityRatingChangeOrderWithdraw` INTEGER, " +
                "`taxiModeActivityRatingChangeOrderComplete` INTEGER)",
        )
    }
}
