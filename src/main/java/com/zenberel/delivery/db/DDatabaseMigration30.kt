/*
 * Drops and recreates AppServerConfig, leaving it empty, and then deletes the
 * AvailableOrderBatchListInfo and OrderBatch tables with their rows. The new layout is migration
 * 28's without the isArchiveLoggingEnabled column. The other columns keep their order and types.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object DDatabaseMigration30 : (SupportSQLiteDatabase) -> Unit {
    override operator fun invoke(migration: SupportSQLiteDatabase) {
        // Recreating the table is how the column is removed here: the old table goes, and the
        // CREATE below builds it without isArchiveLoggingEnabled. IF EXISTS lets the drop pass
        // when the table is absent.
        migration.execSQL("DROP TABLE IF EXISTS AppServerConfig")
        // The four taxiModeActivityRatingChange columns stay nullable INTEGER, as in migration 28.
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
        // remove the order batch tables
        migration.execSQL("DROP TABLE AvailableOrderBatchListInfo")
        // Like the drop above, this one has no IF EXISTS. OrderBatch must exist, or SQLite raises
        // an error at this statement after AppServerConfig has already been rebuilt.
        migration.execSQL("DROP TABLE OrderBatch")
    }
}
