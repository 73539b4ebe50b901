/*
 * Immutable display state for a courier profile screen, bundling toolbar flags, personal info,
 * quick links, today's statistics and optional reminders and banners. Nullable fields mark parts
 * that may be absent. Statistics use a sealed set of states, so rendering code handles each one.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import androidx.annotation.DrawableRes
import com.zenberel.delivery.model.holiday.Holiday

data class CourierInfoViewState(
    val currentHoliday: Holiday?,
    val toolbarState: ToolbarState,
    val isRefreshingData: Boolean,
    val reminder: String?,
    val debtReminder: String?,
    val personalInfo: PersonalInfo,
    val visibleQuickLinks: List<QuickLinkInfo>,
    val statisticsForToday: StatisticsForToday,
    val notificationSettingsButtonTitle: String,
    val selfEmployedBanner: SelfEmployedBannerInfo?,
    val inviteFriendsButtonTitle: String?,
    val shouldShowSurgeIndicator: Boolean
) {

    data class PersonalInfo(
        val photoUrl: String?,
        val fullName: String,
        val rating: CourierRatingInfo
    ) {

        data class CourierRatingInfo(
            val rating: String?,
            val activityRating: String?
        )
    }

    data class ToolbarState(
        val shouldShowBackButton: Boolean,
        val screenTitle: String,
        val isProfileSettingsButtonAvailable: Boolean,
        val isNotificationsButtonAvailable: Boolean,
        val hasUnreadNotifications: Boolean
    )

    data class QuickLinkInfo(
        val link: CourierInfoModelState.QuickLink,
        val title: String,
        @DrawableRes val icon: Int
    )

    /**
     * A when over Idle, Loading, Error and Loaded is exhaustive without an else branch.
     */
    sealed interface StatisticsForToday {

        object Idle : StatisticsForToday

        object Loading : StatisticsForToday

        data class Error(
            val errorMessage: String
        ) : StatisticsForToday

        /**
         * Earnings may be null while order statistics are always present once loaded.
         */
        data class Loaded(
            val earningsStatistics: EarningsStatistics?,
            val ordersStatistics: OrdersStatistics
        ) : StatisticsForToday
    }

    data class EarningsStatistics(
        val title: String,
        val totalMoneyEarningsTitle: String,
        val totalMoneyEarnings: String,
        val totalBonusEarningsTitle: String,
        val totalBonusEarnings: String
    )

    /**
     * Lines are kept as title and value pairs in list order.
     */
    data class OrdersStatistics(
        val lines: List<Line>
    ) {

        data class Line(
            val title: String,
            val value: String
        )
    }

    /**
     * banner pairs the model value with its display title and message.
     */
    data class SelfEmployedBannerInfo(
        val banner: CourierInfoModelState.SelfEmployedBanner,
        val title: String,
        val message: String
    )
}
