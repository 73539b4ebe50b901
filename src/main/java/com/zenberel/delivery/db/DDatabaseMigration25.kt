/*
 * Replaces the AppServerConfig table with a fresh, empty one that has the layout given below. It
 * drops the old table with its rows and then creates the table again. No rows are copied across,
 * so any earlier config rows are gone once it has run.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * As a function object of type (SupportSQLiteDatabase) -> Unit, it can be called directly as
 * DDatabaseMigration25(db) or passed wherever such a function is expected.
 */
internal object DDatabaseMigration25 : (SupportSQLiteDatabase) -> Unit {
    override operator fun invoke(migration: SupportSQLiteDatabase) {
        // IF EXISTS keeps this drop from failing when the table is absent. Without the drop, the
        // CREATE ... IF NOT EXISTS below would leave an older layout in place.
        migration.execSQL("DROP TABLE IF EXISTS AppServerConfig")
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS " +
                "`AppServerConfig` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`appMinVersion` INTEGER NOT NULL, " +
                "`verificationSmsResendInterval` INTEGER NOT NULL, " +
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
