/*
 * Turns the courier-info model state into the view state the screen draws. Text comes from
 * Strings, money and points go through their formatters, and server templates are filled. apply is
 * the only public entry point: it reads state fields directly and calls one private builder per
 * section, such as the toolbar, the profile header, today's statistics, the quick links and the
 * banner. The only state kept between calls is the rating formatter, which init builds once from
 * the currency locale and separators.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import app.currency.PointsFormatter
import app.format.TemplateFormatter
import app.res.DrawableIds
import app.res.StringResourceIds
import com.talledor.base.tea.Mapper
import com.zenberel.delivery.model.holiday.Holiday
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.local.models.MapLayer
import ru.mibetec.model.courier.local.models.Photo
import utils.toDisplayString

/**
 * Implements Mapper, so callers pass a model state to apply. The four constructor values are read
 * again on every call.
 */
class CourierInfoViewStateMapper(
    private val currencyFormat: CurrencyFormatUtils,
    private val apiTemplateFormatter: TemplateFormatter,
    private val strings: Strings,
    private val pointsFormatProvider: PointsFormatter,
) : Mapper<CourierInfoModelState, CourierInfoViewState> {

    /**
     * Built once in init and reused for every SIMPLE rating shown by buildProfileHeader.
     */
    private val decimalFormat: DecimalFormat
    init {
        // Takes the locale and the decimal separator from currency formatting, so a rating uses
        // the same decimal mark as money amounts.
        val symbols = DecimalFormatSymbols(currencyFormat.locale)
        symbols.decimalSeparator = currencyFormat.decimalSeparator
        symbols.groupingSeparator = currencyFormat.groupingSeparator
        decimalFormat = DecimalFormat("#.#", symbols)
        // Fixing both bounds at 1 forces exactly one fraction digit. The pattern alone would print
        // 5 for 5.0, while this prints 5.0.
        decimalFormat.minimumFractionDigits = 1
        decimalFormat.maximumFractionDigits = 1
        // FLOOR truncates instead of rounding, so 4.86 shows as 4.8 and is never rounded up to
        // 4.9.
        decimalFormat.roundingMode = RoundingMode.FLOOR
    }

    /**
     * Money goes through the currency formatter and points through the points formatter, and both
     * come from the same Loaded statistics. buildStatusSection skips this block entirely when
     * money statistics are hidden.
     */
    private fun buildBalanceSection(
        state: CourierInfoModelState.StatisticsState.Loaded
    ): CourierInfoViewState.EarningsStatistics =
        CourierInfoViewState.EarningsStatistics(
            title = strings.getString(StringResourceIds.courier_info_money_earnings_title),
            totalMoneyEarningsTitle = strings.getString(StringResourceIds.courier_info_earnings_subtitle),
            totalMoneyEarnings = currencyFormat.formatWithCurrency(state.statistics.totalEarnings),
            totalBonusEarningsTitle = strings.getString(StringResourceIds.courier_info_bonus_earnings_title),
            totalBonusEarnings = pointsFormatProvider.formatDecimal(state.statistics.pointEarnings),
        )

    /**
     * Keeps the order and count of ordersStatistics, so an empty list gives a block with no lines.
     */
    private fun buildStatistics(
        state: CourierInfoModelState.StatisticsState.Loaded
    ): CourierInfoViewState.OrdersStatistics =
        CourierInfoViewState.OrdersStatistics(
            lines = state.statistics.ordersStatistics.map {
                // Both title and amount are server templates, so each one is run through
                // apiTemplateFormatter and turned into plain text with toString.
                CourierInfoViewState.OrdersStatistics.Line(
                    title = apiTemplateFormatter.format(it.title).toString(),
                    value = apiTemplateFormatter.format(it.amount).toString(),
                )
            }
        )

    private fun buildProfileHeader(state: CourierInfoModelState): CourierInfoViewState.PersonalInfo{
        val faceOrAvatarUrl = state.courier.getPhotoUrl(Photo.Type.FACE)
        val courierName = state.courier.displayName
        // The rating text is empty, never null, in three cases: there is no rating, its value is
        // null, or its type is neither SIMPLE nor CALCULATED.
        val courierRating = state.rating?.let { rating ->
            val value = rating.rating
            when {
                // For a Double value, BigDecimal.valueOf works from its shortest decimal text. As
                // a result 4.9 stays 4.9 under FLOOR and is not cut to 4.8 by binary error.
                value != null && rating.ratingType == CourierInfoModelState.CourierRating.Type.SIMPLE ->
                    decimalFormat.format(BigDecimal.valueOf(value))
                // CALCULATED values are shown through toDisplayString, with the resource suffix
                // appended directly.
                value != null && rating.ratingType == CourierInfoModelState.CourierRating.Type.CALCULATED ->
                    "${value.toDisplayString()}${strings.getString(StringResourceIds.courier_info_rating_suffix)}"
                else -> ""
            }
        } ?: ""
        // Null when there is no rating or no activityRating, whatever the main rating text above
        // is.
        val courierActivityRating = state.rating?.activityRating?.toString()
        return CourierInfoViewState.PersonalInfo(
            photoUrl = faceOrAvatarUrl,
            fullName = courierName,
            rating = CourierInfoViewState.PersonalInfo.CourierRatingInfo(
                courierRating,
                courierActivityRating,
            ),
        )
    }

    /**
     * Only a Visible banner produces view data, which carries the model banner plus the resource
     * title and message. A null banner hides it.
     */
    private fun buildBonusBanner(state: CourierInfoModelState): CourierInfoViewState.SelfEmployedBannerInfo? =
        when (val banner = state.selfEmployedBanner) {
            is CourierInfoModelState.SelfEmployedBanner.Visible -> CourierInfoViewState.SelfEmployedBannerInfo(
                banner = banner,
                title = strings.getString(StringResourceIds.self_employed_banner_title),
                message = strings.getString(StringResourceIds.self_employed_banner_description),
            )
            null -> null
        }

    /**
     * When money statistics are hidden, the order lines are still shown but the earnings block is
     * left out (null).
     */
    private fun buildStatusSection(state: CourierInfoModelState): CourierInfoViewState.StatisticsForToday =
        when (val statistics = state.statisticsForToday) {
            // Initial means nothing has arrived yet and is shown as loading, while Empty is shown
            // as Idle.
            CourierInfoModelState.StatisticsState.Initial ->
                CourierInfoViewState.StatisticsForToday.Loading
            CourierInfoModelState.StatisticsState.Empty ->
                CourierInfoViewState.StatisticsForToday.Idle
            is CourierInfoModelState.StatisticsState.Error ->
                CourierInfoViewState.StatisticsForToday.Error(
                    errorMessage = when {
                        // The checks run in order, so an error that is both METHOD_NOT_ALLOWED and
                        // a network error gets the not-allowed text.
                        statistics.error.code == ApiErrorCode.API_METHOD_NOT_ALLOWED ->
                            strings.getString(StringResourceIds.courier_info_statistics_not_allowed)

                        // Network errors get the retryable message, and any other error falls
                        // through to the generic one.
                        statistics.error.isNetworkError ->
                            strings.getString(StringResourceIds.error_retryable_message)

                        else ->
                            strings.getString(StringResourceIds.error_generic_message)
                    }
                )
            is CourierInfoModelState.StatisticsState.Loaded ->
                CourierInfoViewState.StatisticsForToday.Loaded(
                    earningsStatistics = if (state.shouldHideMoneyStatistics) null else buildBalanceSection(statistics),
                    ordersStatistics = buildStatistics(statistics)
                )
        }

    /**
     * Only the title comes from resources. The button flags and the unread marker are copied
     * straight from state.
     */
    private fun buildBalanceHeader(state: CourierInfoModelState): CourierInfoViewState.ToolbarState =
        CourierInfoViewState.ToolbarState(
            shouldShowBackButton = state.shouldShowBackButton,
            screenTitle = strings.getString(StringResourceIds.courier_info_title),
            isProfileSettingsButtonAvailable = state.isProfileSettingsButtonAvailable,
            isNotificationsButtonAvailable = state.isNotificationsButtonAvailable,
            hasUnreadNotifications = state.hasUnreadNotifications,
        )

    /**
     * Each of the five QuickLink values gets its own title and icon. With no else branch, a new
     * value will not compile until it is mapped here.
     */
    private fun buildQuickLink(link: CourierInfoModelState.QuickLink): CourierInfoViewState.QuickLinkInfo =
        when (link) {
            CourierInfoModelState.QuickLink.QUARANTINE_ID -> CourierInfoViewState.QuickLinkInfo(
                link = link,
                title = strings.getString(StringResourceIds.courier_info_quick_link_quarantine_id),
                icon = DrawableIds.ic_quick_link_quarantine_id,
            )

            CourierInfoModelState.QuickLink.PROMO -> CourierInfoViewState.QuickLinkInfo(
                link = link,
                title = strings.getString(StringResourceIds.courier_info_quick_link_promo),
                icon = DrawableIds.ic_quick_link_promo,
            )

            CourierInfoModelState.QuickLink.SELFIE -> CourierInfoViewState.QuickLinkInfo(
                link = link,
                title = strings.getString(StringResourceIds.courier_info_quick_link_selfie),
                icon = DrawableIds.ic_quick_link_selfie,
            )

            CourierInfoModelState.QuickLink.WALLET -> CourierInfoViewState.QuickLinkInfo(
                link = link,
                title = strings.getString(StringResourceIds.courier_info_quick_link_wallet),
                icon = DrawableIds.ic_quick_link_wallet,
            )

            CourierInfoModelState.QuickLink.STATISTICS -> CourierInfoViewState.QuickLinkInfo(
                link = link,
                title = strings.getString(StringResourceIds.courier_info_quick_link_statistics),
                icon = DrawableIds.ic_quick_link_statistics,
            )
        }

    /**
     * Inside with(state), bare names such as currentHoliday and courier resolve to state fields, while
     * the build* helpers take state explicitly.
     */
    override fun apply(state: CourierInfoModelState): CourierInfoViewState = with(state) {
        // visibleQuickLinks keeps the order of quickLinks. The surge indicator is on when
        // visibleMapLayers holds the lowercase enum name price_surge_heatmap.
        CourierInfoViewState(
            currentHoliday = currentHoliday,
            toolbarState = buildBalanceHeader(state),
            isRefreshingData = isUpdateInProgress,
            reminder = courier.reminder?.text,
            debtReminder = if (appClientConfig.isDebtReminderEnabled() && appClientConfig.debtReminderLimit() > courier.balanceTotal) {
                // Reached only when the reminder is enabled and the limit is strictly above
                // balanceTotal. With limit 0 and balance -500, the text is filled with -500
                // formatted as currency, and a balance equal to the limit shows nothing.
                strings.formatWithMap(
                    StringResourceIds.courier_info_debt_reminder,
                    mapOf("debt" to currencyFormat.formatWithCurrency(courier.balanceTotal))
                )
            } else {
                // Null hides the reminder when it is disabled or the balance is not below the
                // limit.
                null
            },
            personalInfo = buildProfileHeader(state),
            visibleQuickLinks = quickLinks.map { buildQuickLink(it) },
            statisticsForToday = buildStatusSection(state),
            notificationSettingsButtonTitle = strings.getString(StringResourceIds.notification_settings_title),
            selfEmployedBanner = buildBonusBanner(state),
            inviteFriendsButtonTitle = if (isPromoProgramAvailable) strings.getString(StringResourceIds.invite_friends_title) else null,
            shouldShowSurgeIndicator = courier.entity.visibleMapLayers.contains(MapLayer.PRICE_SURGE_HEATMAP.name.lowercase())
        )
    }
}
