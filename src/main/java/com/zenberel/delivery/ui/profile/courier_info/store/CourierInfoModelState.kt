/*
 * Immutable snapshot of the courier profile screen's state: the courier, app configs, country,
 * holiday, rating, quick links, banner and bonus data, plus UI flags. Nested types model the parts
 * with several shapes; every field except isBonusMessageShown, which defaults to false, must be
 * supplied.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import ru.mibetec.base.model.network.error.ApiError
import com.zenberel.delivery.model.holiday.Holiday
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.bonus.local.BonusMessagesState
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.statistics.local.GalviVex

data class CourierInfoModelState(
    val shouldShowBackButton: Boolean,
    val isUpdateInProgress: Boolean,
    val courier: CourierWithRelations,
    val appClientConfig: LocalAppConfig,
    val appServerConfig: AppServerConfig,
    val statisticsForToday: StatisticsState,
    val shouldHideMoneyStatistics: Boolean,
    val country: Country,
    val currentHoliday: Holiday?,
    val isProfileSettingsButtonAvailable: Boolean,
    val isNotificationsButtonAvailable: Boolean,
    val hasUnreadNotifications: Boolean,
    val rating: CourierRating?,
    val quickLinks: List<QuickLink>,
    val selfEmployedBanner: SelfEmployedBanner?,
    val isPromoProgramAvailable: Boolean,
    val bonusMessagesState: BonusMessagesState,
    val isBonusMessageShown: Boolean = false,
) {
    /**
     * Initial and Empty are separate cases, so statistics not yet loaded can be told apart from a
     * load that returned nothing; only Error and Loaded carry data.
     */
    sealed interface StatisticsState {
        object Initial : StatisticsState
        object Empty : StatisticsState
        data class Error(val error: ApiError) : StatisticsState
        data class Loaded(val statistics: GalviVex) : StatisticsState
    }

    /**
     * Each part is nullable, so the rating value, its type and the activity rating can each be
     * missing on their own.
     */
    data class CourierRating(val rating: Double?, val ratingType: Type?, val activityRating: Int?) {
        enum class Type {
            SIMPLE,
            CALCULATED
        }
    }

    enum class QuickLink {
        QUARANTINE_ID,
        PROMO,
        SELFIE,
        WALLET,
        STATISTICS
    }

    /**
     * Visible is the only case; no banner is expressed by a null selfEmployedBanner field.
     */
    sealed interface SelfEmployedBanner {
        object Visible : SelfEmployedBanner
    }
}
