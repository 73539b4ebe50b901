/*
 * Builds the bonuses screen state from three sources: the active bonus state, the referral bonuses
 * list and the finished bonus transactions. Each source's observables are collected in onAttach,
 * and every emission calls publishState, which rebuilds the tabs and both sections from the
 * providers' current getters plus a few local fields: the selected tab, the promo input, the
 * submitting flag and the expanded referral ids. User actions either change a local field through
 * a setter that republishes, or launch coroutines that call the providers. One-off feedback such
 * as alerts, snackbars and navigation goes through sendEffect or the router, never through the
 * state.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import app.clipboard.MessageLogger
import com.talledor.base.coroutines.deferSafe
import com.talledor.base.coroutines.withDelayedProgressAsync
import com.talledor.base.mvvm.ViewModel
import com.zenberel.delivery.model.promo.PromoProvider
import com.zenberel.delivery.ui.profile.bonuses.view.toColorScheme
import com.zenberel.delivery.ui.profile.bonuses.view.toMilestoneColorScheme
import ru.mibetec.base.model.network.error.ApiError
import ru.mibetec.base.model.network.error.toApiError
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import com.github.terrakok.cicerone.Router
import org.joda.time.DateTime
import org.joda.time.Duration
import app.currency.PointsFormatter
import app.res.DrawableIds
import res.StringIds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.formatter.datetime.DurationFormat
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.capitalize
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.base.utils.isPositive
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.CourierPromocodeCopied
import ru.mibetec.model.analytics.events.CourierPromocodeShareOpened
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.bonus.BonusProvider
import ru.mibetec.model.bonus.FinishedBonusesProvider
import ru.mibetec.model.bonus.local.BonusState
import ru.mibetec.model.bonus.local.BonusStatus
import ru.mibetec.model.bonus.local.BonusType
import ru.mibetec.model.bonus.local.FinishedBonusesTransaction
import ru.mibetec.model.bonus.local.FulfillCalendarPeriod
import ru.mibetec.model.bonus.local.ReferralBonus
import ru.mibetec.model.bonus.local.ReferralBonusParticipation
import app.format.TemplateFormatter
import app.clock.Clock
import settings.AppSettings as TimeZoneProvider

/**
 * The providers are only read here and never cached, so every rebuild reflects their current
 * values. scrollToReferral decides whether the active content carries the index of the referrer
 * item or -1.
 */
class BonusesViewModel(
    private val bonusProvider: BonusProvider,
    private val finishedBonusesProvider: FinishedBonusesProvider,
    private val promoCodeProvider: PromoProvider,
    private val appConfigProvider: AppConfigRepository,
    private val dateTimeFormatter: DateFormatter,
    private val timeZoneProvider: TimeZoneProvider,
    private val clipboardProvider: MessageLogger,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val pointsFormatProvider: PointsFormatter,
    private val apiTemplateFormatter: TemplateFormatter,
    private val clock: Clock,
    private val screenFactory: BonusesRequests,
    private val router: Router,
    private val strings: Strings,
    private val scrollToReferral: Boolean
) : ViewModel<BonusesViewState, BonusesViewModel.ViewAction>() {

    /**
     * Set while a promo submission shows progress. It blocks a second submission in
     * onSubmitPromoCodeClicked and is rendered inside the PromoCodeInput item, so it must change
     * only through setPromoCodeSubmitting, which republishes.
     */
    private var isPromoCodeSubmitting = false

    /**
     * setOf keeps insertion order, so tabs render ACTIVE then FINISHED, and first() below is
     * ACTIVE.
     */
    private val tabs = setOf(BonusesTab.ACTIVE, BonusesTab.FINISHED)

    /**
     * Compared against each tab in buildTabs to mark which one is selected.
     */
    private var selectedTab = tabs.first()

    /**
     * Holds the typed code, already upper-cased by onPromoCodeChanged. It is echoed back into the
     * PromoCodeInput item and cleared after a successful submission.
     */
    private var promoCodeInput = ""

    /**
     * Keyed by referral courierId. A missing key counts as collapsed, both here and in
     * toggleBonusExpanded.
     */
    private val expandedBonusIds: MutableMap<Long, Boolean> = mutableMapOf()

    /**
     * The alert has a single close option and is sent as an effect, so it is not part of
     * BonusesViewState and is not rebuilt by publishState.
     */
    private fun showErrorAlert(message: String) {
        val alert = AlertMessage(
            icon = AlertIcon.ErrorIcon,
            message = message,
            positiveOption = AlertOption(strings.getString(StringIds.close), AlertOption.OptionStyle.TextOptionStyle)
        )
        sendEffect(ViewAction.ShowAlert(alert))
    }

    /**
     * Every section is rebuilt from scratch. copy keeps fields not listed here, such as the title
     * from createInitialState. Any change to any source therefore redraws all sections, even when
     * only one of them changed.
     */
    private fun publishState() {
        val state = state.copy(
            tabs = buildTabs(),
            activeBonusesState = buildBonusStatus(),
            finishedBonusesState = buildFinishedSection()
        )
        setState(state)
    }

    /**
     * The field is assigned before publishing because the builders read it during the rebuild.
     */
    private fun setPromoCodeSubmitting(isSubmitting: Boolean) {
        isPromoCodeSubmitting = isSubmitting
        publishState()
    }

    /**
     * The input is assigned before publishing so that the PromoCodeInput item shows the new text.
     */
    private fun setPromoCodeInput(promoCode: String) {
        promoCodeInput = promoCode
        publishState()
    }

    /**
     * The tab is assigned before publishing so that buildTabs marks it as selected.
     */
    private fun setSelectedTab(tab: BonusesTab) {
        selectedTab = tab
        publishState()
    }

    /**
     * Existing data wins over error and loading, so a refresh keeps the content visible and the
     * Content state carries the loading flag instead. An error shows only when no load is running,
     * so a retry shows Loading. With no data, no error and no load, for example before the first
     * request, the result is Empty.
     */
    private fun buildBonusStatus(): BonusesViewState.ActiveBonusesState {
        return if (bonusProvider.hasBonusState()) {
            buildActiveContent()
        } else if (bonusProvider.getBonusStateError() != null && !bonusProvider.isBonusStateLoading()) {
            BonusesViewState.ActiveBonusesState.FullScreenError(
                strings.getString(StringIds.bonuses_loading_error),
                strings.getString(StringIds.retry)
            )
        } else if (bonusProvider.isBonusStateLoading()) {
            BonusesViewState.ActiveBonusesState.Loading
        } else {
            BonusesViewState.ActiveBonusesState.Empty
        }
    }

    /**
     * Returns the optional promo input item first, then one item per bonus group in the provider's
     * order.
     */
    private fun buildActiveBonusItems(state: BonusState): List<BonusesViewState.ListItem> {
        val codeInputItem = if (state.isApplyingReferralPromoCodeAllowed) {
            BonusesViewState.PromoCodeInput(
                "code_input",
                strings.getString(StringIds.promo_code_hint),
                promoCodeInput,
                isPromoCodeSubmitting
            )
        } else {
            null
        }

        val bonusItems = state.bonusGroups.map { bonus ->
            // Bonuses are identified by their type and their position among bonuses of the same type
            val id = bonus.type.name + state.bonusGroups.filter { it.type == bonus.type }.indexOf(bonus)
            val colorScheme = bonus.type.toColorScheme()
            val icon = getBonusTypeIconRes(bonus.type)
            val title = when (bonus.type) {
                BonusType.KICK_START -> strings.getString(StringIds.bonus_title_kick_start)
                BonusType.PERIOD -> strings.getString(StringIds.bonus_title_period)
                BonusType.REFERRER -> strings.getString(StringIds.bonus_title_referrer)
                BonusType.REGISTRATION -> strings.getString(StringIds.bonus_title_registration)
                // Uses the day, week or month title when the group has a period, and falls back to
                // the generic repeatable title when the period is null.
                BonusType.REPEATABLE -> strings.getString(
                    bonus.period?.let { getPeriodTitleRes(it) } ?: StringIds.bonus_title_repeatable
                )
            }
            // Only positive parts are joined. Currency 500 with points 0 gives just the currency
            // text, both positive gives "currency + points", and both zero gives an empty amount
            // in the template.
            val amount = strings.formatWithPairs(
                StringIds.bonus_amount,
                "amount" to listOfNotNull(
                    bonus.totalEarningsCurrency.takeIf { it.isPositive() }?.let { currencyFormatUtils.formatWithCurrency(it) },
                    bonus.totalEarningsPoints.takeIf { it.isPositive() }?.let { pointsFormatProvider.formatWithLabel(it) }
                ).joinToString(" + ")
            )
            // REFERRER groups never get a date line. The other types choose a range, a single
            // bound, or nothing, depending on which bounds are set.
            val dates = if (bonus.type != BonusType.REFERRER) {
                if (bonus.fulfillFromDatetime != null && bonus.fulfillTillDatetime != null) {
                    val start = DateTime(bonus.fulfillFromDatetime!!, timeZoneProvider.timeZone)
                    var end = DateTime(bonus.fulfillTillDatetime!!, timeZoneProvider.timeZone)
                    // An end at midnight belongs to the previous day
                    if (isMidnight(end)) {
                        end = end.minusMinutes(1)
                    }
                    // For example, from 1 March 00:00 till 8 March 00:00: the end becomes 7 March
                    // 23:59, the range counts as whole days, and only the dates are shown, without
                    // times.
                    val isWholeDays = isMidnight(start) && end.hourOfDay == 23 && end.minuteOfHour == 59
                    // When the years differ, the year is appended after both the start date and
                    // the end date.
                    val isDifferentYears = start.year != end.year
                    val startDateText = dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_SMART, start)
                    val startText = buildString {
                        append(startDateText)
                        if (isDifferentYears) {
                            append(" ")
                            append(start.year)
                        }
                        if (!isWholeDays) {
                            append(" ")
                            append(dateTimeFormatter.formatDateTime(DateTimeFormat.TIME, start))
                        }
                    }
                    val endDateText = dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_SMART, end)
                    val endText = buildString {
                        // The end date is dropped when it formats the same as the start date. For
                        // example, 10:00 to 18:00 on one day gives "date 10:00 - 18:00".
                        if (startDateText != endDateText || isDifferentYears) {
                            append(endDateText)
                        }
                        if (isDifferentYears) {
                            append(" ")
                            append(end.year)
                        }
                        if (!isWholeDays) {
                            // A space is added only when an end date was written before the time.
                            if (isNotBlank()) {
                                append(" ")
                            }
                            append(dateTimeFormatter.formatDateTime(DateTimeFormat.TIME, end))
                        }
                    }
                    // endText is blank only for a single whole day. For example, 00:00 to the next
                    // midnight becomes 23:59 on the same date, so only the start date is shown.
                    if (endText.isNotBlank()) {
                        "$startText - $endText"
                    } else {
                        startText
                    }
                } else if (bonus.fulfillFromDatetime != null) {
                    // With only a start bound, midnight shows the date alone and any other time
                    // shows date and time.
                    val start = DateTime(bonus.fulfillFromDatetime!!, timeZoneProvider.timeZone)
                    if (isMidnight(start)) {
                        dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_MEDIUM, start)
                    } else {
                        dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_TIME_SMART, start)
                    }
                } else if (bonus.fulfillTillDatetime != null) {
                    // An end-only bound uses the same midnight rule as the start-only case. The
                    // midnight end is not shifted back a minute here.
                    val end = DateTime(bonus.fulfillTillDatetime!!, timeZoneProvider.timeZone)
                    if (isMidnight(end)) {
                        dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_MEDIUM, end)
                    } else {
                        dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_TIME_SMART, end)
                    }
                } else {
                    null
                }
            } else {
                null
            }
            val description = apiTemplateFormatter.format(bonus.description)
            // No progress bar is shown when the group has no order target. For example, 3 of 10
            // gives the text "3" plus " / " and the plural form for 10, with range 0 to 10 and
            // current value 3.
            val progress = if (bonus.totalOrdersCount != 0) {
                BonusesViewState.BonusMilestoneSummary(
                    bonus.completedOrdersCount.toString(),
                    " / " + strings.getQuantityString(
                        bonus.totalOrdersCount, StringIds.orders_one, StringIds.orders_few, StringIds.orders_many
                    ),
                    0,
                    bonus.completedOrdersCount,
                    bonus.totalOrdersCount
                )
            } else {
                null
            }
            // Each milestone shows currency when positive and otherwise points, even when the
            // points are zero.
            val milestones = bonus.bonuses.map { milestone ->
                val amountText = milestone.amountCurrency.takeIf { it.isPositive() }
                    ?.let { currencyFormatUtils.formatWithCurrency(it) }
                    ?: pointsFormatProvider.formatWithLabel(milestone.amountPoints)
                // A REFERRER milestone shows the time allowed after approval; for example, 86400
                // seconds is formatted as a one-day duration. Other types show the fulfilled date
                // if set, otherwise the deadline, otherwise nothing.
                val dateText = if (bonus.type == BonusType.REFERRER && milestone.timeAfterApprovalToFulfillSeconds != null) {
                    strings.formatWithPairs(
                        StringIds.milestone_duration,
                        "duration" to dateTimeFormatter.formatDuration(
                            DurationFormat.MEDIUM,
                            Duration.standardSeconds(milestone.timeAfterApprovalToFulfillSeconds!!.toLong())
                        )
                    )
                } else if (bonus.type != BonusType.REFERRER && milestone.fulfilledDatetime != null) {
                    strings.formatWithPairs(
                        StringIds.milestone_completed_date,
                        "date" to formatBonusDate(milestone.fulfilledDatetime!!)
                    )
                } else if (bonus.type != BonusType.REFERRER && milestone.fulfillTillDatetime != null) {
                    strings.formatWithPairs(
                        StringIds.milestone_deadline_date,
                        "date" to formatBonusDate(milestone.fulfillTillDatetime!!)
                    )
                } else {
                    null
                }
                BonusesViewState.BonusMilestone(
                    milestone.ordersCount,
                    milestone.status.toMilestoneColorScheme(),
                    amountText,
                    dateText
                )
            }
            val item = BonusesViewState.BonusItem.BaseItem(
                id, colorScheme, icon, title, amount, dates, description, progress, milestones, bonus.additionalDescriptionHtml
            )
            // The referrer item wraps the base item and adds the user's own code, share label and
            // rules URL, but only when the state has a referral promo code.
            if (bonus.type == BonusType.REFERRER) {
                val promoCode = state.referralPromoCode
                val promoCodeItem = if (promoCode != null) {
                    BonusesViewState.MyPromoCodeInfo(
                        strings.getString(StringIds.referral_promo_code_title),
                        promoCode,
                        strings.getString(StringIds.referral_promo_code_share),
                        state.referralProgramRulesDocumentUrl
                    )
                } else {
                    null
                }
                BonusesViewState.BonusItem.ReferrerItem(item, promoCodeItem)
            } else {
                item
            }
        }

        // When the promo input is present it takes index 0, which shifts the scroll index computed
        // in buildActiveContent.
        return listOfNotNull<BonusesViewState.ListItem>(codeInputItem) + bonusItems
    }

    /**
     * This is gated on the active bonus state, not on the finished provider, so the finished tab
     * stays on Loading until the active state exists. An empty transaction list is replaced by a
     * single Empty item.
     */
    private fun buildFinishedSection(): BonusesViewState.FinishedBonusesState {
        return if (bonusProvider.hasBonusState()) {
            BonusesViewState.FinishedBonusesState.Content(
                finishedBonusesProvider.isLoading,
                if (finishedBonusesProvider.getFinishedBonuses().isNotEmpty()) {
                    buildFinishedItems(finishedBonusesProvider.getFinishedBonuses())
                } else {
                    listOf(
                        BonusesViewState.FinishedBonusesState.FinishedItem.Empty(
                            DrawableIds.ic_empty,
                            strings.getString(StringIds.finished_bonuses_empty)
                        )
                    )
                }
            )
        } else {
            BonusesViewState.FinishedBonusesState.Loading
        }
    }

    /**
     * A month header is emitted whenever a transaction's month and year, in the configured zone,
     * differ from the last header. Headers therefore follow runs of consecutive transactions in
     * provider order. For example, March, March, February gives Header(March), T, T,
     * Header(February), T.
     */
    private fun buildFinishedItems(
        finishedBonuses: List<FinishedBonusesTransaction>
    ): List<BonusesViewState.FinishedBonusesState.FinishedItem> {
        var lastMonth: DateTime? = null
        val result = mutableListOf<BonusesViewState.FinishedBonusesState.FinishedItem>()
        for (transaction in finishedBonuses) {
            val isHeaderNeeded: Boolean
            // The transaction is converted to the configured zone, so the month boundaries follow
            // that zone and not the device zone.
            val date = transaction.timestamp.withZone(timeZoneProvider.timeZone)
            isHeaderNeeded = if (
                lastMonth != null &&
                lastMonth.monthOfYear == date.monthOfYear &&
                lastMonth.year == date.year
            ) {
                false
            } else {
                true
            }
            if (isHeaderNeeded) {
                val month = date.monthOfYear
                val year = date.year
                result.add(
                    BonusesViewState.FinishedBonusesState.FinishedItem.Header(
                        "Header@$month-$year",
                        dateTimeFormatter.formatDateTime(DateTimeFormat.MONTH_NOMINATIVE, date).capitalize(),
                        buildString {
                            // The header totals come from the summary of the first transaction in
                            // the run. The currency part appears only when it is non-zero, and
                            // points are always shown; for example, currency 0 and points 50 shows
                            // only the points.
                            if (transaction.summary.totalEarningsCurrency.isNotZero()) {
                                append(currencyFormatUtils.formatWithCurrency(transaction.summary.totalEarningsCurrency))
                                append(" ")
                            }
                            append(pointsFormatProvider.formatWithLabel(transaction.summary.totalEarningsPoints))
                        }
                    )
                )
                lastMonth = date
            }
            // Each row is keyed by the transaction index. The amount shows currency when it is
            // non-zero and otherwise points. The description template receives both the name and
            // the plural orders text.
            result.add(
                BonusesViewState.FinishedBonusesState.FinishedItem.Transaction(
                    "Transaction@${transaction.index}",
                    getBonusTypeIconRes(transaction.type),
                    strings.formatWithMap(
                        getBonusTypeDescriptionRes(transaction.type),
                        mapOf(
                            "name" to transaction.name,
                            "orders" to strings.getQuantityString(
                                transaction.orders, StringIds.orders_one, StringIds.orders_few, StringIds.orders_many
                            )
                        )
                    ),
                    if (transaction.bonusAmountCurrency.isNotZero()) {
                        currencyFormatUtils.formatWithCurrency(transaction.bonusAmountCurrency)
                    } else {
                        pointsFormatProvider.formatWithLabel(transaction.bonusAmountPoints)
                    },
                    strings.getString(getBonusStatusTextRes(transaction.status)),
                    if (transaction.timestamp.withZone(timeZoneProvider.timeZone).year == clock.now().year) {
                        dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_LONG_NO_YEAR, transaction.timestamp)
                    } else {
                        dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_LONG, transaction.timestamp)
                    }
                )
            )
        }

        // The footer is Progress while the next page loads, a LoadMore button while more pages
        // remain, and nothing once the end is reached.
        if (finishedBonusesProvider.isLoadingNextPage) {
            result.add(BonusesViewState.FinishedBonusesState.FinishedItem.Progress)
        } else if (!finishedBonusesProvider.isEndReached) {
            result.add(
                BonusesViewState.FinishedBonusesState.FinishedItem.LoadMore(
                    strings.getString(StringIds.finished_bonuses_load_more)
                )
            )
        }

        return result
    }

    /**
     * Always starts with a title. The count appears in parentheses when the total is known; for
     * example, 7 gives "(7)" and null gives an empty string.
     */
    private fun buildReferralItems(
        isLoading: Boolean,
        error: ApiError?,
        items: List<ReferralBonus>,
        total: Int?,
        hasMore: Boolean,
        isLoadingMore: Boolean
    ): List<BonusesViewState.ListItem> {
        val result = mutableListOf<BonusesViewState.ListItem>()

        result.add(
            BonusesViewState.BonusListEntry.Title(
                "referralBonusesTitle",
                strings.formatWithPairs(StringIds.referral_bonuses_title, "count" to (total?.let { "($it)" } ?: ""))
            )
        )

        // Items take precedence over the loading and error states, so a failed or running reload
        // still shows the rows already loaded.
        if (items.isNotEmpty()) {
            result.addAll(items.mapIndexed { i, item ->
                val amount = buildString {
                    // Extra amounts are added to both sides. For example, earned 100 + 20 and
                    // total 300 + 50 gives "120 / 350". This uses formatWithoutCurrency, not formatWithCurrency.
                    append(currencyFormatUtils.formatWithoutCurrency(item.totalReceivedBonusesAmount + item.totalReceivedBonusesPoints))
                    append(" / ")
                    append(currencyFormatUtils.formatWithoutCurrency(item.totalPossibleBonusesAmount + item.totalPossibleBonusesPoints))
                }
                val description = item.description?.let { apiTemplateFormatter.format(it) } ?: ""
                val progress = BonusesViewState.BonusMilestoneSummary(
                    item.activeBonusCompletedOrdersCount.toString(),
                    " / " + strings.getQuantityString(
                        item.activeBonusFulfillOrdersCount, StringIds.orders_one, StringIds.orders_few, StringIds.orders_many
                    ),
                    0,
                    item.activeBonusCompletedOrdersCount,
                    item.activeBonusFulfillOrdersCount
                )
                // filterIsInstance keeps only non-null ReferralBonusParticipation entries.
                val participations = item.referralBonusParticipations.filterIsInstance<ReferralBonusParticipation>().map { participation ->
                    val amountText = participation.bonusAmount.takeIf { it.isPositive() }
                        ?.let { currencyFormatUtils.formatWithCurrency(it) }
                        ?: pointsFormatProvider.formatWithLabel(participation.bonusPoints)
                    // An ACTIVE participation shows its deadline; EXPIRED and RECEIVED show when
                    // the participation was last updated. A null date gives no date text.
                    val date = if (participation.participationStatus == ReferralBonusParticipation.Status.ACTIVE) {
                        participation.participationTillDatetime
                    } else {
                        participation.updateDatetime
                    }
                    val dateText = date?.let {
                        val formattedDate = formatBonusDate(it)
                        when (participation.participationStatus) {
                            ReferralBonusParticipation.Status.ACTIVE ->
                                strings.formatWithPairs(StringIds.participation_active_date, "date" to formattedDate)
                            ReferralBonusParticipation.Status.EXPIRED ->
                                strings.formatWithPairs(StringIds.participation_expired_date, "date" to formattedDate)
                            ReferralBonusParticipation.Status.RECEIVED ->
                                strings.formatWithPairs(StringIds.participation_received_date, "date" to formattedDate)
                        }
                    }
                    BonusesViewState.BonusMilestone(
                        participation.targetOrdersCount,
                        participation.participationStatus.toMilestoneColorScheme(),
                        amountText,
                        dateText
                    )
                }
                // The position text is indexInResponse plus one, so 0 becomes "1". The divider
                // flag is false only for the last row. The expanded flag reads expandedBonusIds
                // and defaults to collapsed.
                BonusesViewState.BonusListEntry.Referral(
                    "referralBonus" + item.courierId,
                    item.courierId,
                    (item.indexInResponse + 1).toString(),
                    item.courierName,
                    amount,
                    description,
                    i != items.size - 1,
                    expandedBonusIds.getOrDefault(item.courierId, false),
                    progress,
                    participations
                )
            })

            // The footer shows progress while the next page loads, and a button when more pages
            // remain but none is loading.
            if (isLoadingMore) {
                result.add(
                    BonusesViewState.BonusListEntry.LoadingMoreProgress(
                        "referralBonusesLoadingMore"
                    )
                )
            } else if (hasMore) {
                result.add(
                    BonusesViewState.BonusListEntry.LoadMoreButton(
                        "referralBonusesLoadMoreButton",
                        strings.getString(StringIds.referral_bonuses_load_more)
                    )
                )
            }
        } else if (isLoading) {
            result.add(
                BonusesViewState.BonusListEntry.LoadingProgress(
                    "referralBonusesLoading"
                )
            )
        } else if (error != null) {
            // Only network errors get the specific message; every other error shows the generic
            // one.
            val message = if (error.isNetworkError) {
                strings.getString(StringIds.error_network)
            } else {
                strings.getString(StringIds.error_unknown)
            }
            result.add(
                BonusesViewState.BonusListEntry.EmptyMessage(
                    "referralBonusesLoading",
                    DrawableIds.ic_error,
                    message
                )
            )
        } else {
            result.add(
                BonusesViewState.BonusListEntry.EmptyMessage(
                    "referralBonusesLoading",
                    DrawableIds.ic_empty,
                    strings.getString(StringIds.referral_bonuses_empty)
                )
            )
        }

        return result
    }

    /**
     * This is called only after hasBonusState() returned true, which the !! relies on. The scroll
     * target is the first ReferrerItem in the combined list. For example, with a promo input and
     * the REFERRER as the third bonus, the index is 3. It is -1 when scrolling is off or there is
     * no referrer.
     */
    private fun buildActiveContent(): BonusesViewState.ActiveBonusesState.Content {
        val bonuses = buildActiveBonusItems(bonusProvider.getBonusState()!!)
        val referralBonuses = buildReferralItems(
            bonusProvider.isReferralBonusesLoading(),
            bonusProvider.getReferralBonusesError(),
            bonusProvider.getReferralBonuses(),
            bonusProvider.getReferralBonusesTotal(),
            bonusProvider.hasMoreReferralBonuses(),
            bonusProvider.isReferralBonusesLoadingMore()
        )
        val items = bonuses + referralBonuses
        return BonusesViewState.ActiveBonusesState.Content(
            bonusProvider.isBonusStateLoading(),
            items,
            if (scrollToReferral) {
                items.indexOfFirst { it is BonusesViewState.BonusItem.ReferrerItem }
            } else {
                -1
            }
        )
    }

    /**
     * Midnight in the configured zone shows the date alone; any other time shows the date with a
     * short time.
     */
    private fun formatBonusDate(date: DateTime): String {
        return if (isMidnight(date)) {
            dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_MEDIUM, date)
        } else {
            dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_TIME_SHORT, date)
        }
    }

    /**
     * One-off effects for the view. ClearAlert is sent right after the success alert when a promo
     * code is submitted.
     */
    interface ViewAction {
        object ClearAlert : ViewAction

        data class ShowAlert(val alert: AlertMessage) : ViewAction

        data class ShowSnackbar(
            val message: String,
            val style: SnackbarPlus.Style
        ) : ViewAction
    }

    /**
     * One Tab per entry of tabs, in set order. Only the tab equal to selectedTab is marked as
     * selected.
     */
    private fun buildTabs(): List<BonusesViewState.Tab> {
        return tabs.map { tab ->
            BonusesViewState.Tab(
                name = strings.getString(getTabTitleRes(tab)),
                selected = tab == selectedTab,
                tab = tab
            )
        }
    }

    private fun getBonusTypeIconRes(type: BonusType): Int = when (type) {
        BonusType.REGISTRATION -> DrawableIds.ic_bonus_registration
        BonusType.KICK_START -> DrawableIds.ic_bonus_kick_start
        BonusType.PERIOD -> DrawableIds.ic_bonus_period
        BonusType.REPEATABLE -> DrawableIds.ic_bonus_repeatable
        BonusType.REFERRER -> DrawableIds.ic_bonus_referrer
    }

    private fun getBonusStatusTextRes(status: BonusStatus): Int = when (status) {
        BonusStatus.ACTIVE -> StringIds.bonus_status_active
        BonusStatus.RECEIVED -> StringIds.bonus_status_received
        BonusStatus.EXPIRED -> StringIds.bonus_status_expired
    }

    private fun getTabTitleRes(tab: BonusesTab): Int = when (tab) {
        BonusesTab.ACTIVE -> StringIds.bonuses_tab_active
        BonusesTab.FINISHED -> StringIds.bonuses_tab_finished
    }

    private fun getPeriodTitleRes(period: FulfillCalendarPeriod) = when (period) {
        FulfillCalendarPeriod.DAY -> StringIds.bonus_title_repeatable_day
        FulfillCalendarPeriod.WEEK -> StringIds.bonus_title_repeatable_week
        FulfillCalendarPeriod.MONTH -> StringIds.bonus_title_repeatable_month
    }

    private fun getBonusTypeDescriptionRes(type: BonusType) = when (type) {
        BonusType.REGISTRATION -> StringIds.transaction_registration
        BonusType.KICK_START -> StringIds.transaction_kick_start
        BonusType.PERIOD -> StringIds.transaction_period
        BonusType.REPEATABLE -> StringIds.transaction_repeatable
        BonusType.REFERRER -> StringIds.transaction_referrer
    }

    /**
     * The date is converted to the configured zone before the hour and minute are checked. Seconds
     * are ignored, so 00:00:30 still counts as midnight.
     */
    private fun isMidnight(date: DateTime): Boolean {
        val localDate = DateTime(date, timeZoneProvider.timeZone)
        return localDate.hourOfDay == 0 && localDate.minuteOfHour == 0
    }

    /**
     * For each provider, the data and loading observables are collected and then a load is
     * requested. Every emission from every collector republishes the whole state.
     */
    override fun onAttach() {
        super.onAttach()
        launch {
            bonusProvider.getBonusStateObservable().asFlow().collect { publishState() }
        }
        launch {
            bonusProvider.getIsLoadingObservable().asFlow().collect { publishState() }
        }
        bonusProvider.updateBonusState()
        launch {
            bonusProvider.getReferralBonusesObservable().asFlow().collect { publishState() }
        }
        launch {
            bonusProvider.getIsReferralBonusesLoadingObservable().asFlow().collect { publishState() }
        }
        bonusProvider.updateReferralBonuses()
        launch {
            finishedBonusesProvider.finishedBonusesTransactionsObservable.asFlow().collect { publishState() }
        }
        launch {
            finishedBonusesProvider.isLoadingObservable.asFlow().collect { publishState() }
        }
        finishedBonusesProvider.update()
    }

    /**
     * Navigates to the screen built by screenFactory.requestBonuses for the given link.
     */
    fun openLink(link: String) {
        router.navigateTo(screenFactory.requestBonuses(link))
    }

    /**
     * Placeholders until the first publishState: active is Empty and finished is Loading. Only the
     * title set here survives the later copy calls.
     */
    override fun createInitialState(): BonusesViewState {
        return BonusesViewState(
            strings.getString(StringIds.bonuses_title),
            buildTabs(),
            BonusesViewState.ActiveBonusesState.Empty,
            BonusesViewState.FinishedBonusesState.Loading
        )
    }

    fun onBackPressed() {
        router.exit()
    }

    /**
     * Requires a bonus state with a referral promo code; otherwise the !! throws. The event is
     * tracked before the code goes to clipboardProvider and the success snackbar is sent.
     */
    fun onCopyPromoCodeClicked() {
        Analytics.trackEvent(CourierPromocodeCopied.INSTANCE)
        clipboardProvider.log(bonusProvider.getBonusState()!!.referralPromoCode!!)
        sendEffect(
            ViewAction.ShowSnackbar(
                strings.getString(StringIds.promo_code_copied),
                SnackbarPlus.Style.SUCCESS
            )
        )
    }

    /**
     * A missing id counts as collapsed, so the first toggle expands the row.
     */
    fun toggleBonusExpanded(id: Long) {
        expandedBonusIds[id] = !expandedBonusIds.getOrDefault(id, false)
        publishState()
    }

    /**
     * Errors become an ERROR snackbar, with the network message only when the ApiError is a
     * network error. Success sends nothing, because new rows arrive through the collected
     * observables.
     */
    fun onLoadMoreFinishedBonusesClicked() {
        launch {
            val result = finishedBonusesProvider.loadNextReferralBonusesPage().deferSafe(this@BonusesViewModel).await()
            if (result.error != null) {
                val apiError = result.error?.toApiError()
                sendEffect(
                    ViewAction.ShowSnackbar(
                        if (apiError?.isNetworkError == true) {
                            strings.getString(StringIds.error_network)
                        } else {
                            strings.getString(StringIds.error_unknown)
                        },
                        SnackbarPlus.Style.ERROR
                    )
                )
            }
        }
    }

    /**
     * Uses the same error mapping as the finished list. Successful pages reach the UI through the
     * referral observables collected in onAttach.
     */
    fun onLoadMoreReferralBonusesClicked() {
        launch {
            val result = bonusProvider.loadNextReferralBonusesPage().deferSafe(this@BonusesViewModel).await()
            if (result.error != null) {
                val apiError = result.error?.toApiError()
                sendEffect(
                    ViewAction.ShowSnackbar(
                        if (apiError?.isNetworkError == true) {
                            strings.getString(StringIds.error_network)
                        } else {
                            strings.getString(StringIds.error_unknown)
                        },
                        SnackbarPlus.Style.ERROR
                    )
                )
            }
        }
    }

    fun onPromoCodeChanged(promoCode: String) {
        // Locale.US keeps upper-casing independent of the device locale.
        setPromoCodeInput(promoCode.uppercase(Locale.US))
    }

    /**
     * Both requests start before either is awaited, so they run concurrently. The snackbar
     * reflects the first error, with the bonus state error checked before the referral error.
     */
    fun onRefreshActiveRequested() {
        launch {
            val bonusStateRequest = bonusProvider.updateBonusState().deferSafe(this@BonusesViewModel)
            val referralBonusesRequest = bonusProvider.updateReferralBonuses().deferSafe(this@BonusesViewModel)
            val bonusStateResult = bonusStateRequest.await()
            val referralBonusesResult = referralBonusesRequest.await()
            val errors = listOfNotNull(
                bonusStateResult.error?.toApiError(),
                referralBonusesResult.error?.toApiError()
            )

            if (errors.isNotEmpty()) {
                sendEffect(
                    ViewAction.ShowSnackbar(
                        if (errors.first().isNetworkError) {
                            strings.getString(StringIds.error_network)
                        } else {
                            strings.getString(StringIds.error_unknown)
                        },
                        SnackbarPlus.Style.ERROR
                    )
                )
            }
        }
        bonusProvider.updateReferralBonuses()
    }

    /**
     * Refreshes only the finished transactions and reports at most one error snackbar.
     */
    fun onRefreshFinishedRequested() {
        launch {
            val result = finishedBonusesProvider.update().deferSafe(this@BonusesViewModel).await()
            val errors = listOfNotNull(result.error?.toApiError())
            if (errors.isNotEmpty()) {
                sendEffect(
                    ViewAction.ShowSnackbar(
                        if (errors.first().isNetworkError) {
                            strings.getString(StringIds.error_network)
                        } else {
                            strings.getString(StringIds.error_unknown)
                        },
                        SnackbarPlus.Style.ERROR
                    )
                )
            }
        }
    }

    /**
     * Requires a referral promo code; otherwise the !! throws. The share text fills the promo code
     * and the landing URL from the app config into the template, and is passed to
     * screenFactory.requestFinishedBonuses for navigation.
     */
    fun onShareReferralClicked() {
        Analytics.trackEvent(CourierPromocodeShareOpened.INSTANCE)
        val promoCode = bonusProvider.getBonusState()!!.referralPromoCode!!
        val landingUrl = appConfigProvider.clientAppConfigStore.courierLandingUrl
        router.navigateTo(
            screenFactory.requestFinishedBonuses(
                strings.formatWithMap(
                    StringIds.referral_share_text,
                    mapOf(
                        "promo_code" to promoCode,
                        "courier_landing_url" to landingUrl
                    )
                )
            )
        )
    }

    /**
     * The checks run in order: a submission in flight is ignored silently, blank input shows an
     * alert, and input equal to the user's own referral code shows a different alert. Only after
     * all three does a request start.
     */
    fun onSubmitPromoCodeClicked() {
        if (isPromoCodeSubmitting) {
            return
        } else if (promoCodeInput.isBlank()) {
            showErrorAlert(strings.getString(StringIds.promo_code_empty))
        } else if (promoCodeInput == bonusProvider.getBonusState()?.referralPromoCode) {
            showErrorAlert(strings.getString(StringIds.promo_code_own))
        } else {
            launch {
                try {
                    // The progress callbacks toggle the submitting flag. The promo call and the
                    // bonus state refresh run one after the other, so success is reported only
                    // after the state has been reloaded.
                    withDelayedProgressAsync(
                        { setPromoCodeSubmitting(true) },
                        hideProgress = { setPromoCodeSubmitting(false) }
                    ) {
                        promoCodeProvider.removePromoCode(promoCodeInput).await()
                        bonusProvider.updateBonusState().await()
                    }.await()
                    // After the info alert comes ClearAlert, and then the input is emptied, which
                    // also republishes the state.
                    sendEffect(
                        ViewAction.ShowAlert(
                            AlertMessage(
                                icon = AlertIcon.InfoIcon,
                                message = strings.getString(StringIds.promo_code_applied),
                                positiveOption = AlertOption(strings.getString(StringIds.close), AlertOption.OptionStyle.TextOptionStyle)
                            )
                        )
                    )
                    sendEffect(
                        ViewAction.ClearAlert
                    )
                    setPromoCodeInput("")
                } catch (err: Throwable) {
                    // MIN_LENGTH, MAX_LENGTH and INVALID_PROMO_CODE share the invalid message.
                    // Expired and already-used codes get their own messages. A non-ApiException or
                    // any other code falls through to the network message.
                    val errorText = when ((err as? ApiException)?.error?.parameterErrorCode) {
                        ApiParameterErrorCode.MIN_LENGTH -> {
                            strings.getString(StringIds.promo_code_invalid)
                        }
                        ApiParameterErrorCode.MAX_LENGTH -> {
                            strings.getString(StringIds.promo_code_invalid)
                        }
                        ApiParameterErrorCode.INVALID_PROMO_CODE -> {
                            strings.getString(StringIds.promo_code_invalid)
                        }
                        ApiParameterErrorCode.INVALID_PROMO_CODE_ACTION_TIME -> {
                            strings.getString(StringIds.promo_code_expired)
                        }
                        ApiParameterErrorCode.INVALID_PROMO_CODE_ALREADY_USED -> {
                            strings.getString(StringIds.promo_code_already_used)
                        }
                        else -> strings.getString(StringIds.error_network)
                    }
                    showErrorAlert(errorText)
                    // Resets the submitting flag on the failure path after the alert is sent.
                    setPromoCodeSubmitting(false)
                }
            }
        }
    }

    /**
     * Only changes the selected tab and republishes; no data is requested here.
     */
    fun onTabSelected(tab: BonusesTab) {
        setSelectedTab(tab)
    }
}
