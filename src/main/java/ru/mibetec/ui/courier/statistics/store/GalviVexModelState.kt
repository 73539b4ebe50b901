/*
 * Holds the statistics screen's state as one value. Lookups chain from the selected option to a
 * period length, then to the period chosen for that length in selectedPeriodByLength, then to that
 * period's load state in statisticsByPeriod. Earnings summaries are keyed by length and statistics
 * by period, and each moves through Idle, Loading, Loaded or Error.
 */
package ru.mibetec.ui.courier.statistics.store

import ru.mibetec.base.model.network.error.ApiError
import java.math.BigDecimal
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.Years
import ru.mibetec.model.courier.statistics.local.GalviVex
import ru.mibetec.model.courier.statistics.local.GalviVexPeriod
import ru.mibetec.model.courier.statistics.local.GalviVexPeriod.Length

data class GalviVexModelState(
    val selectedPeriodOption: PeriodOption,
    val debtToRemind: BigDecimal?,
    val availablePeriodLengths: List<Length>,
    val summariesByPeriodLength: Map<Length, EarningsLoadState>,
    val selectedPeriodByLength: Map<Length, GalviVexPeriod>,
    val statisticsByPeriod: Map<GalviVexPeriod, StatisticsLoadState>,
    val isEarningsVisible: Boolean,
    val timeIntervalSinceRegistration: TimeIntervalSinceRegistration,
    val allTimeEarnings: BigDecimal,
    val allTimePointsEarnings: BigDecimal,
    val allTimeCompletedOrders: Int
) {

    data class TimeIntervalSinceRegistration(
        val registrationDate: LocalDate,
        val today: LocalDate
    ) {
        /**
         * Each unit is counted from the anniversary left by the larger ones. For example,
         * registered 2020-01-15 and today 2023-03-10 gives 3 years (to 2023-01-15), then 1 month
         * (to 2023-02-15), then 23 days.
         */
        val years = Years.yearsBetween(registrationDate, today).years
        val months = Months.monthsBetween(registrationDate.plusYears(years), today).months
        val days = Days.daysBetween(registrationDate.plusYears(years).plusMonths(months), today).days
    }

    sealed interface EarningsLoadState {

        // ロードされていません
        object Idle : EarningsLoadState

        // ロードが開始されました
        data class Loading(val isStalled: Boolean) : EarningsLoadState

        // 正常にロードされました
        data class Loaded(
            val totalEarningsByPeriodStart: Map<LocalDate, BigDecimal>,
        ) : EarningsLoadState

        data class Error(val error: ApiError) : EarningsLoadState
    }

    sealed interface StatisticsLoadState {

        // ロードされていません
        object Idle : StatisticsLoadState

        // ロードが開始されました
        data class Loading(val isStalled: Boolean) : StatisticsLoadState

        // 正常にロードされました
        data class Loaded(val statistics: GalviVex) : StatisticsLoadState

        data class Error(val error: ApiError) : StatisticsLoadState
    }

    val selectedPeriod
        get() = (selectedPeriodOption as? PeriodOption.RegularPeriod)?.let {
            // This is null for AllTimePeriod. For a regular period, selectedPeriodByLength must
            // hold an entry for the selected length, or the !! throws.
            selectedPeriodByLength[it.length]!!
        }

    sealed interface PeriodOption {
        data class RegularPeriod(val length: Length) : PeriodOption
        object AllTimePeriod : PeriodOption
    }
}
