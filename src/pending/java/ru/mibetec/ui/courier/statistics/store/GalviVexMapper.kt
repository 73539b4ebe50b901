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
import ru.mibetec.model.courier.statistics.local.GalviVex
import ru.mibetec.model.courier.statistics.local.GalviVexPeriod
import ru.mibetec.ui.courier.statistics.store.GalviVexViewState.ScreenState
import ru.mibetec.ui.courier.statistics.store.GalviVexViewState.Option
import ru.mibetec.ui.courier.statistics.store.GalviVexViewState.AllTimeData
import java.math.BigDecimal

/**
 * Turns the model state into everything the statistics screen shows. It is a pure mapping: it only
 * reads the state and the injected formatters.
 */
class GalviVexMapper(
    private val currencyFormat: CurrencyFormatUtils,
    private val apiTemplateFormatter: TemplateFormatter,
    private val dateTimeFormatter: DateFormatter,
    private val strings: Strings,
    private val pointsFormatProvider: PointsFormatter,
) : Mapper<GalviVexModelState, GalviVexViewState> {

    override fun apply(state: GalviVexModelState) = buildState(state)

    fun buildState(state: GalviVexModelState): GalviVexViewState {
        val title = strings.getString(MR.strings.courier_statistics_title)
        // With no debt in the state, the view gets null and no debt text is formatted.
        val debt = state.debt?.let {
            strings.getFormattedString(
                MR.strings.courier_statistics_debt_format,
                mapOf("debt" to currencyFormat.formatWithCurrency(it))
            )
        }

        // One Period option per length, in the order of state.lengths, then AllTime is always
        // appended last. A Period option is selected only when the chosen option is a Period of
        // that same length.
        val options = state.lengths.map { length ->
            val lengthTitle = strings.getString(
                when (length) {
                    GalviVexPeriod.Length.DAY -> MR.strings.courier_statistics_period_day
                    GalviVexPeriod.Length.MONTH -> MR.strings.courier_statistics_period_month
                    GalviVexPeriod.Length.WEEK -> MR.strings.courier_statistics_period_week
                }
            )
            val isSelected =
                length == (state.chosenOption as? GalviVexModelState.ChosenOption.Period)?.length
            Option.Period(length, lengthTitle, isSelected)
        } + Option.AllTime(
            strings.getString(MR.strings.courier_statistics_all_time),
            state.chosenOption is GalviVexModelState.ChosenOption.AllTime
        )

        // Every length needs an entry in state.statistics. The lookup below uses !! and throws if
        // one is missing.
        val screens = state.lengths.associateWith { length ->
            val period = state.selectedPeriod
                ?: GalviVexPeriod(length, GalviVexPeriod.PeriodStart.MostRecent)
            when (val statisticsState = state.statistics[length]!!) {
                GalviVexModelState.StatisticsResourceState.Loading -> ScreenState.Loading
                is GalviVexModelState.StatisticsResourceState.Error -> ScreenState.Error(
                    statisticsState.error.toErrorMessage(strings),
                    strings.getString(MR.strings.courier_statistics_retry)
                )
                is GalviVexModelState.StatisticsResourceState.NoData ->
                    if (statisticsState.isEmpty) ScreenState.Empty else ScreenState.Loading
                is GalviVexModelState.StatisticsResourceState.Loaded -> {
                    val graph = buildChart(period, statisticsState.earnings).takeIf { state.showEarnings }
                    // Details are keyed by the full period. A period with no entry is treated like
                    // one whose details were never requested.
                    val details = state.details[period] ?: GalviVexModelState.DetailsState.NotLoaded
                    val periodLength = period.length
                    // without a fixed start, the latest date with data is shown
                    val date = period.start.date ?: statisticsState.earnings.keys.toList().maxOf { it }
                    // Until details arrive, the summary keeps its labels with blank values and
                    // there are no sections. Failed looks the same as NotLoaded, and only Loading
                    // sets the loading flag.
                    when (details) {
                        GalviVexModelState.DetailsState.NotLoaded,
                        is GalviVexModelState.DetailsState.Failed,
                        is GalviVexModelState.DetailsState.Loading -> ScreenState.Loaded(
                            formatPeriodTitle(periodLength, date),
                            ScreenState.Loaded.Summary(
                                strings.getString(MR.strings.courier_statistics_earnings),
                                "",
                                strings.getString(MR.strings.courier_statistics_points),
                                ""
                            ).takeIf { state.showEarnings },
                            graph,
                            emptyList(),
                            details is GalviVexModelState.DetailsState.Loading
                        )
                        is GalviVexModelState.DetailsState.Loaded -> {
                            // Sections without lines are dropped by listOfNotNull. The earnings
                            // section is also dropped when earnings are hidden.
                            val statistics = details.statistics
                            ScreenState.Loaded(
                                formatPeriodTitle(periodLength, date),
                                ScreenState.Loaded.Summary(
                                    strings.getString(MR.strings.courier_statistics_earnings),
                                    currencyFormat.formatWithCurrency(statistics.earnings),
                                    strings.getString(MR.strings.courier_statistics_points),
                                    pointsFormatProvider.format(statistics.points)
                                ).takeIf { state.showEarnings },
                                graph,
                                listOfNotNull(
                                    buildSection(
                                        title = "earnings",
                                        template = statistics.earningsTotal,
                                        lines = statistics.earningsLines
                                    ).takeIf { state.showEarnings },
                                    buildSection(
                                        title = "orders",
                                        template = statistics.ordersTotal,
                                        lines = statistics.ordersLines
                                    ),
                                    buildSection(
                                        title = "timeslots",
                                        template = statistics.timeslotsTotal,
                                        lines = statistics.timeslotsLines
                                    )
                                ),
                                false
                            )
                        }
                    }
                }
            }
        }

        val allTimeData = AllTimeData(
            strings.getString(MR.strings.courier_statistics_all_time_title),
            state.totals.ordersCount,
            // the label form depends on the count
            if (state.totals.ordersCount >= 5) {
                // Used from 5 upwards. Counts 0 to 4, including zero, get the singular label.
                strings.getString(MR.strings.courier_statistics_orders_plural)
            } else {
                strings.getString(MR.strings.courier_statistics_orders_singular)
            },
            state.totals.workDaysCount,
            strings.getString(MR.strings.courier_statistics_work_days),
            state.totals.reviewsCount,
            strings.getString(MR.strings.courier_statistics_reviews),
            strings.getFormattedString(
                MR.strings.courier_statistics_since_date,
                "date" to dateTimeFormatter.formatLocalDate(DateTimeFormat.DATE_MEDIUM, state.totals.sinceDate)
            ),
            strings.getString(MR.strings.courier_statistics_total_earnings),
            currencyFormat.formatWithCurrency(state.totalEarnings),
            strings.getString(MR.strings.courier_statistics_total_points),
            pointsFormatProvider.format(state.totalPoints),
            strings.getString(MR.strings.courier_statistics_total_bonuses),
            currencyFormat.format(BigDecimal(state.totalBonuses)),
            strings.getString(MR.strings.courier_statistics_all_time_note).takeIf { it.isNotBlank() }
        )

        return GalviVexViewState(title, debt, options, screens, allTimeData)
    }

    /**
     * Returns null when there are no lines, even if the total template has content, so the section
     * is left out.
     */
    private fun buildSection(
        title: String,
        template: ApiTemplate,
        lines: List<GalviVex.StatisticsLine>,
    ) = ScreenState.Loaded.CollapsableSection(
        title = title,
        amount = apiTemplateFormatter.format(template),
        lines = lines.map {
            ScreenState.Loaded.CollapsableSection.Line(
                icon = it.icon?.let(IconMapper::toResourceId),
                title = apiTemplateFormatter.format(it.title),
                amount = apiTemplateFormatter.format(it.amount),
            )
        }
    ).takeIf { it.lines.isNotEmpty() }

    /**
     * Returns null for an empty map. Each key is the start date of one column, and columns run in
     * ascending date order.
     */
    private fun buildChart(
        period: GalviVexPeriod,
        stats: Map<LocalDate, BigDecimal>,
    ): ScreenState.Loaded.Graph? {
        if (stats.isEmpty()) return null

        // Not null, because the map was checked to be non-empty above.
        val maxAmount = stats.values.maxOrNull()!!
        val maxAmountString = currencyFormat.formatWithCurrency(maxAmount)
        val columns = stats.keys.toList().sorted().mapIndexed { index, d ->
            val endDate = when (period.length) {
                GalviVexPeriod.Length.DAY -> d
                // A month starting on the 1st of a 30-day month ends on the 30th. A week starting
                // on the 3rd ends on the 9th.
                GalviVexPeriod.Length.MONTH -> d.plusMonths(1).minusDays(1)
                GalviVexPeriod.Length.WEEK -> d.plusWeeks(1).minusDays(1)
            }
            val value = stats[d]!!
            val topLabel = when (period.length) {
                GalviVexPeriod.Length.DAY -> dateTimeFormatter.formatLocalDate(DateTimeFormat.WEEK_DAY_SHORT, d)
                GalviVexPeriod.Length.MONTH,
                GalviVexPeriod.Length.WEEK -> dateTimeFormatter.formatLocalDate(DateTimeFormat.MONTH_SHORT, d)
            }
            val bottomLabel = when (period.length) {
                GalviVexPeriod.Length.DAY -> dateTimeFormatter.formatLocalDate(
                    DateTimeFormat.DAY_OF_MONTH_SHORTEST,
                    d
                )
                // Month columns carry only the top label.
                GalviVexPeriod.Length.MONTH -> ""
                GalviVexPeriod.Length.WEEK -> {
                    // A week from the 3rd to the 9th is labelled "3-9".
                    dateTimeFormatter.formatLocalDate(DateTimeFormat.DAY_OF_MONTH_SHORTEST, d) + "-" +
                            dateTimeFormatter.formatLocalDate(DateTimeFormat.DAY_OF_MONTH_SHORTEST, endDate)
                }
            }
            // a specific start marks its own column, otherwise the most recent one is marked
            val drawBottomLabelBorder = if (period.start is GalviVexPeriod.PeriodStart.Specific) {
                // If the chosen start date is not among the keys, no column gets the border.
                d == period.start.date
            } else {
                // After sorting, the last index is the latest date.
                index == stats.size - 1
            }
            ScreenState.Loaded.Graph.Column(
                start = d,
                end = endDate,
                value = value,
                topLabel = topLabel,
                bottomLabel = bottomLabel,
                drawBottomLabelBorder = drawBottomLabelBorder
            )
        }
        // maxValue is the largest single column value, and its label uses the currency format.
        return ScreenState.Loaded.Graph(maxValue = maxAmount, maxValueLabel = maxAmountString, items = columns)
    }

    private fun formatPeriodTitle(
        length: GalviVexPeriod.Length,
        date: LocalDate,
    ): String = when (length) {
        // Weekday name followed by the day of the month.
        GalviVexPeriod.Length.DAY -> "${dateTimeFormatter.formatLocalDate(DateTimeFormat.WEEK_DAY, date)}, ${
            dateTimeFormatter.formatLocalDate(
                DateTimeFormat.DAY_OF_MONTH_SHORTEST,
                date
            )
        }"
        GalviVexPeriod.Length.MONTH -> "${dateTimeFormatter.formatLocalDate(DateTimeFormat.MONTH_NOMINATIVE, date)
            .capitalize()} ${date.year}"
        // The date is taken as the first day of the week, and the end is always six days later.
        // The month name comes from the start date, so a week crossing into the next month shows
        // the earlier month.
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
