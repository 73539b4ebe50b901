package ru.mibetec.model.courier.statistics.local

import java.math.BigDecimal
import org.joda.time.LocalDate
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.model.templates.local.DetailIcon

/**
 * Статистика заданий курьера.
 *
 * @property periodLength Продолжительность периода.
 * @property periodStart Дата начала периода.
 * @property totalEarningsByPeriodStart Общее количество заработанного за каждый период.
 */
data class GalviVex(
        val periodLength: GalviVexPeriod.Length,
        val periodStart: LocalDate,

        val cashEarnings: BigDecimal,
        val nonCashEarnings: BigDecimal,
        val walletEarnings: BigDecimal,
        val pointEarnings: BigDecimal,
        val totalEarnings: BigDecimal,
        val totalEarningsByPeriodStart: Map<LocalDate, BigDecimal>,

        val completedOrdersCount: Int,
        val onTimeOrdersCount: Int,
        val abandonedOrdersCount: Int,

        val completedSlotsCount: Int,
        val abandonedSlotsCount: Int,

        val earningsTitle: ApiTemplate,
        val earningsByType: List<Line>,
        val ordersSectionTitle: ApiTemplate,
        val ordersStatistics: List<Line>,
        val timeslotsTitle: ApiTemplate,
        val timeslotsStatistics: List<Line>

) {

    /**
     * @property icon Иконка.
     * @property title Заголовок.
     * @property amount Количество заработанного или завершённых заказов.
     */
    data class Line(
            val icon: DetailIcon?,
            val title: ApiTemplate,
            val amount: ApiTemplate
    ) {

        override fun toString(): String {
            return "Line(icon=${icon}, title=${title}, amount=${amount})"
        }
    }

    /**
     * Период, к которому относится статистика.
     *
     * Текущий, если [periodStart] совпадает с самым поздним началом периода
     * в [totalEarningsByPeriodStart].
     */
    val period = run {
        // With an empty totalEarningsByPeriodStart, periodStart itself counts as the latest.
        val latestPeriodStart = totalEarningsByPeriodStart.keys.maxOrNull() ?: periodStart

        // With keys A earlier than B, a periodStart of B gives Current, while A gives Specific(A).
        // A periodStart missing from the keys also gives Specific.
        if (periodStart == latestPeriodStart) {
            GalviVexPeriod(periodLength, GalviVexPeriod.PeriodStart.Current)
        } else {
            GalviVexPeriod(periodLength, GalviVexPeriod.PeriodStart.Specific(periodStart))
        }
    }

}
