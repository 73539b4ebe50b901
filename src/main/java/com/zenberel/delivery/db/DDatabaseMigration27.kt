/*
 * Drops and recreates AppServerConfig, discarding its rows. The layout matches migration 25's plus
 * one column, dispatchSmsCodeResendInterval, which is INTEGER NOT NULL and sits after
 * verificationSmsResendInterval.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object DDatabaseMigration27 : (SupportSQLiteDatabase) -> Unit {
    override operator fun invoke(migration: SupportSQLiteDatabase) {
        // The drop is what lets the new column appear, because CREATE TABLE IF NOT EXISTS on its
        // own does nothing to an existing table. IF EXISTS keeps the drop from failing on a
        // database where the table is missing.
        migration.execSQL("DROP TABLE IF EXISTS AppServerConfig")
        // The table is empty after the drop, so the NOT NULL columns need no default values here.
        // AUTOINCREMENT assigns id to any rows inserted later.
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
                "`isHeatmapEnabled` INTEGER NOT NULL)",
        )
    }
}
