/*
 * Turns a GalviVexModelState into the GalviVexViewState shown on the statistics screen: a title,
 * an optional debt line, the period options, one screen per available period length and the
 * all-time block. apply hands the work to buildState. buildState calls buildChart, buildSection
 * and formatPeriodTitle for each length whose earnings have loaded. The mapper holds no mutable
 * state; it only reads the model state and passes values through the injected formatters and
 * strings. The isEarningsVisible flag hides the header, the chart and the earnings section
 * together.
 */
package ru.mibetec.ui.courier.statistics.store

import com.talledor.base.tea.Mapper
import app.currency.PointsFormatter
import app.format.IconMapper
import app.format.TemplateFormatter
import org.joda.time.LocalDate
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.utils.capitalize
import java.math.BigDecimal
import res.StringIds
import ru.mibetec.model.courier.statistics.local.GalviVex
import ru.mibetec.model.courier.statistics.local.GalviVexPeriod
import ru.mibetec.ui.courier.statistics.store.GalviVexViewState.ScreenState
import ru.mibetec.ui.courier.statistics.store.GalviVexViewState.Option
import ru.mibetec.ui.courier.statistics.store.GalviVexViewState.AllTimeData

class GalviVexMapper(
    private val currencyFormat: CurrencyFormatUtils,
    private val apiTemplateFormatter: TemplateFormatter,
    private val dateTimeFormatter: DateFormatter,
    private val strings: Strings,
    private val pointsFormatProvider: PointsFormatter,
) : Mapper<GalviVexModelState, GalviVexViewState> {

    /**
     * The Mapper entry point has no logic of its own, so calling apply gives the same result as
     * calling buildState directly.
     */
    override fun apply(state: GalviVexModelState) = buildState(state)

    fun buildState(state: GalviVexModelState): GalviVexViewState {
        val title = strings.getString(StringIds.courier_statistics_title)
        // When debtToRemind is null the view state gets a null debt, and no debt text is
        // formatted.
        val debt = state.debtToRemind?.let {
            strings.formatWithPairs(
                StringIds.courier_statistics_debt_format,
                "debt" to currencyFormat.formatWithCurrency(it)
            )
        }

        // One Period option per length, in the order of state.availablePeriodLengths, then AllTime
        // is always appended last. A Period option is selected only when the chosen option is a
        // Period of that same length.
        val options = state.availablePeriodLengths.map { length ->
            val lengthTitle = strings.getString(
                when (length) {
                    GalviVexPeriod.Length.DAY -> StringIds.courier_statistics_period_day
                    GalviVexPeriod.Length.MONTH -> StringIds.courier_statistics_period_month
                    GalviVexPeriod.Length.WEEK -> StringIds.courier_statistics_period_week
                }
            )
            // The safe cast yields null when the selection is AllTimePeriod or anything other than
            // a RegularPeriod, and a length never equals null. So if All time is chosen, every
            // Period option is unselected and only the AllTime option is selected.
            val isSelected =
                length == (state.selectedPeriodOption as? GalviVexModelState.PeriodOption.RegularPeriod)?.length
            Option.PeriodOption(length, lengthTitle, isSelected)
        } + Option.AllTimeOption(
            strings.getString(StringIds.courier_statistics_all_time),
            state.selectedPeriodOption is GalviVexModelState.PeriodOption.AllTimePeriod
        )

        // Every length needs an entry in state.summariesByPeriodLength. The lookup below uses !!
        // and throws if one is missing.
        val screens = state.availablePeriodLengths.associateWith { length ->
            val period = state.selectedPeriodByLength[length]
                ?: GalviVexPeriod(length, GalviVexPeriod.PeriodStart.Current)
            // Idle and Loading both show the loading screen. Error shows the text from
            // toErrorMessage together with a retry label.
            when (val statisticsState = state.summariesByPeriodLength[length]!!) {
                GalviVexModelState.EarningsLoadState.Idle,
                is GalviVexModelState.EarningsLoadState.Loading -> ScreenState.Loading
                is GalviVexModelState.EarningsLoadState.Error -> ScreenState.Error(
                    statisticsState.error.toErrorMessage(strings),
                    strings.getString(StringIds.courier_statistics_retry)
                )
                is GalviVexModelState.EarningsLoadState.Loaded -> if (statisticsState.totalEarningsByPeriodStart.isEmpty()) ScreenState.Empty else {
                    // The chart is built on every Loaded screen and then dropped when earnings are
                    // hidden. The earnings map is non-empty here, so buildChart does not return
                    // null on this path.
                    val graph = buildChart(period, statisticsState.totalEarningsByPeriodStart).takeIf { state.isEarningsVisible }
                    // Details are keyed by the whole period, meaning its length and its start.
                    // Moving to another start of the same length therefore finds no entry at
                    // first, and a missing entry is treated as Idle.
                    val details = state.statisticsByPeriod[period] ?: GalviVexModelState.StatisticsLoadState.Idle
                    // Example: with no fixed start and earnings keyed on 3 Mar and 10 Mar, the
                    // title below uses 10 Mar.
                    val periodLength = period.length
                    // without a fixed start, the latest date with data is shown
                    val date = period.start.date ?: statisticsState.totalEarningsByPeriodStart.keys.toList().maxOf { it }
                    // Until details arrive, the summary keeps its labels with blank values and
                    // there are no sections. Error looks the same as Idle, and only Loading
                    // sets the loading flag.
                    when (details) {
                        GalviVexModelState.StatisticsLoadState.Idle,
                        is GalviVexModelState.StatisticsLoadState.Error,
                        is GalviVexModelState.StatisticsLoadState.Loading -> ScreenState.Loaded(
                            formatPeriodTitle(periodLength, date),
                            ScreenState.Loaded.Header(
                                strings.getString(StringIds.courier_statistics_earnings),
                                "",
                                strings.getString(StringIds.courier_statistics_points),
                                ""
                            ).takeIf { state.isEarningsVisible },
                            graph,
                            emptyList(),
                            details is GalviVexModelState.StatisticsLoadState.Loading
                        )
                        is GalviVexModelState.StatisticsLoadState.Loaded -> {
                            // Sections always appear in this order: earnings, orders, timeslots.
                            // listOfNotNull drops the earnings section when earnings are hidden,
                            // and it drops any section that buildSection returned as null because
                            // it had no lines.
                            val statistics = details.statistics
                            // The loading flag is false because the details are complete.
                            ScreenState.Loaded(
                                formatPeriodTitle(periodLength, date),
                                ScreenState.Loaded.Header(
                                    strings.getString(StringIds.courier_statistics_earnings),
                                    currencyFormat.formatWithCurrency(statistics.totalEarnings),
                                    strings.getString(StringIds.courier_statistics_points),
                                    pointsFormatProvider.formatWithLabel(statistics.pointEarnings)
                                ).takeIf { state.isEarningsVisible },
                                graph,
                                listOfNotNull(
                                    buildSection(
                                        title = "earnings",
                                        template = statistics.earningsTitle,
                                        lines = statistics.earningsByType
                                    ).takeIf { state.isEarningsVisible },
                                    buildSection(
                                        title = "orders",
                                        template = statistics.ordersSectionTitle,
                                        lines = statistics.ordersStatistics
                                    ),
                                    buildSection(
                                        title = "timeslots",
                                        template = statistics.timeslotsTitle,
                                        lines = statistics.timeslotsStatistics
                                    )
                                ),
                                false
                            )
                        }
                    }
                }
            }
        }

        // Years, months and days go to AllTimeData as separate numbers, each with its own label,
        // and the registration date goes into the since text.
        val since = state.timeIntervalSinceRegistration
        val allTimeData = AllTimeData(
            strings.getString(StringIds.courier_statistics_all_time_title),
            since.years,
            // the label form depends on the count
            if (since.years >= 5) {
                // Counts of 5 and above take the plural string, while counts from 0 to 4,
                // including 0 and 1, take the singular one. For example, 2 years uses the singular
                // label.
                strings.getString(StringIds.courier_statistics_years_plural)
            } else {
                strings.getString(StringIds.courier_statistics_years_singular)
            },
            since.months,
            strings.getString(StringIds.courier_statistics_months),
            since.days,
            strings.getString(StringIds.courier_statistics_days),
            strings.formatWithPairs(
                StringIds.courier_statistics_since_date,
                "date" to dateTimeFormatter.formatLocalDate(DateTimeFormat.DATE_MEDIUM, since.registrationDate)
            ),
            strings.getString(StringIds.courier_statistics_total_earnings),
            currencyFormat.formatWithCurrency(state.allTimeEarnings),
            strings.getString(StringIds.courier_statistics_total_points),
            pointsFormatProvider.formatWithLabel(state.allTimePointsEarnings),
            strings.getString(StringIds.courier_statistics_completed_orders),
            state.allTimeCompletedOrders.toString(),
            strings.getString(StringIds.courier_statistics_all_time_note).takeIf { it.isNotBlank() }
        )

        // Arguments are positional, so their order must match the GalviVexViewState constructor.
        // The all-time note is null when its string is blank.
        return GalviVexViewState(title, debt, options, screens, allTimeData)
    }

    /**
     * The title parameter becomes only the section id ("earnings", "orders", "timeslots"). The
     * visible title comes from the template. The result is null when there are no lines, so
     * callers drop empty sections.
     */
    private fun buildSection(
        title: String,
        template: ApiTemplate,
        lines: List<GalviVex.Line>,
    ) = ScreenState.Loaded.CollapsableSection(
        id = title,
        title = apiTemplateFormatter.format(template),
        lines = lines.map {
            // A line without an icon gets a null icon. Any other icon is mapped to a resource id
            // through IconMapper.
            ScreenState.Loaded.CollapsableSection.Line(
                icon = it.icon?.let(IconMapper::toResId),
                title = apiTemplateFormatter.format(it.title),
                amount = apiTemplateFormatter.format(it.amount),
            )
        }
    ).takeIf { it.lines.isNotEmpty() }

    private fun buildChart(
        period: GalviVexPeriod,
        stats: Map<LocalDate, BigDecimal>,
    ): ScreenState.Loaded.Graph? {
        // Returning null for an empty map ensures that maxOrNull below has a value, so the !!
        // there cannot fail.
        if (stats.isEmpty()) return null

        // The largest amount serves as the chart scale, and its formatted text labels that scale.
        val maxAmount = stats.values.maxOrNull()!!
        val maxAmountString = currencyFormat.formatWithCurrency(maxAmount)
        // Columns are sorted by start date in ascending order, whatever the iteration order of the
        // map. Index therefore matches chronological position, and the selection check below
        // relies on that.
        val columns = stats.keys.toList().sorted().mapIndexed { index, d ->
            val endDate = when (period.length) {
                // The end date is inclusive. A week starting 3 Mar ends 9 Mar, and a month
                // starting 1 Feb 2024 ends 29 Feb. A day ends on itself.
                GalviVexPeriod.Length.DAY -> d
                GalviVexPeriod.Length.MONTH -> d.plusMonths(1).minusDays(1)
                GalviVexPeriod.Length.WEEK -> d.plusWeeks(1).minusDays(1)
            }
            // The !! holds because d is taken from the keys of stats.
            val value = stats[d]!!
            // Day columns show a short weekday on the top line, and week and month columns show a
            // short month name.
            val topLabel = when (period.length) {
                GalviVexPeriod.Length.DAY -> dateTimeFormatter.formatLocalDate(DateTimeFormat.WEEK_DAY_SHORT, d)
                GalviVexPeriod.Length.MONTH,
                GalviVexPeriod.Length.WEEK -> dateTimeFormatter.formatLocalDate(DateTimeFormat.MONTH_SHORT, d)
            }
            // The bottom line shows the day of month for days and nothing for months. For weeks it
            // shows a start-to-end day range, such as 3-9 for 3 to 9 Mar.
            val bottomLabel = when (period.length) {
                GalviVexPeriod.Length.DAY -> dateTimeFormatter.formatLocalDate(
                    DateTimeFormat.DAY_OF_MONTH_SHORTEST,
                    d
                )
                GalviVexPeriod.Length.MONTH -> ""
                GalviVexPeriod.Length.WEEK -> {
                    dateTimeFormatter.formatLocalDate(DateTimeFormat.DAY_OF_MONTH_SHORTEST, d) + "-" +
                            dateTimeFormatter.formatLocalDate(DateTimeFormat.DAY_OF_MONTH_SHORTEST, endDate)
                }
            }
            // a specific start marks its own column, otherwise the most recent one is marked
            val drawBottomLabelBorder = if (period.start is GalviVexPeriod.PeriodStart.Specific) {
                // With a specific start, only the column whose date equals that start is marked,
                // and if no column matches, none is marked.
                d == period.start.date
            } else {
                // Without a specific start, the last column after sorting, which is the latest
                // date, is marked.
                index == stats.size - 1
            }
            ScreenState.Loaded.Graph.Column(
                periodStart = d,
                periodEnd = endDate,
                amount = value,
                captionLine1 = topLabel,
                captionLine2 = bottomLabel,
                isSelected = drawBottomLabelBorder
            )
        }
        return ScreenState.Loaded.Graph(maxAmount = maxAmount, maxAmountText = maxAmountString, columns = columns)
    }

    /**
     * Builds the heading from the period's start date. A day shows the weekday and the day of
     * month, and a month shows the capitalized month name and the year. A week shows the start's
     * month name with a day range from the start to six days later.
     */
    private fun formatPeriodTitle(
        length: GalviVexPeriod.Length,
        date: LocalDate,
    ): String = when (length) {
        GalviVexPeriod.Length.DAY -> "${dateTimeFormatter.formatLocalDate(DateTimeFormat.WEEK_DAY, date)}, ${
            dateTimeFormatter.formatLocalDate(
                DateTimeFormat.DAY_OF_MONTH_SHORTEST,
                date
            )
        }"
        GalviVexPeriod.Length.MONTH -> "${dateTimeFormatter.formatLocalDate(DateTimeFormat.MONTH_NOMINATIVE, date)
            .capitalize()} ${date.year}"
        // The month name comes from the start date only. A week starting 29 Jan therefore shows
        // January with the range 29-4, even though it ends in February.
        GalviVexPeriod.Length.WEEK -> {
            "${dateTimeFormatter.formatLocalDate(DateTimeFormat.MONTH_NOMINATIVE, date)
                .capitalize()} ${dateTimeFormatter.formatLocalDate(
                DateTimeFormat.DAY_OF_MONTH_SHORTEST,
                date
            )}-${dateTimeFormatter.formatLocalDate(
                DateTimeFormat.DAY_OF_MONTH_SHORTEST,
                date.plusDays(6)
            )}"
        }
    }
}
