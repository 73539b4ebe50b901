/*
 * Converts the deserialized statistics into the local model, turning every missing amount or count
 * into zero and every missing title into an empty ApiTemplate. Per-period earnings become a map
 * keyed by date, and each UI line goes through toLocalItem, so a bad line is dropped on its own
 * without failing the rest.
 */
package app.galvivex

import app.clock.AppClock
import java.math.BigDecimal
import org.joda.time.LocalDate
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.model.courier.statistics.local.GalviVex as LocalGalviVex
import ru.mibetec.base.model.templates.remote.toApiTemplate
import ru.mibetec.base.utils.parseDecimal
import ru.mibetec.model.courier.statistics.local.GalviVexPeriod

// Items that cannot be mapped are skipped instead of failing the whole statistics.
private fun toLocalItemOrNull(item: StatisticsItem) = try {
    // Throws when title or amount is null, because toLocalItem asserts both are non-null.
    item.toLocalItem()
} catch (e: Exception) {
    null
}

/**
 * The caller supplies the period length and may leave the start as null; in that case the start is
 * taken from the earnings map built first below.
 */
internal fun GalviVex.toLocalStatistics(
    periodLength: GalviVexPeriod.Length,
    periodStart: LocalDate?,
): LocalGalviVex {
    // An entry whose date is missing or not a valid ISO yyyy-MM-dd string is dropped, and a
    // missing total becomes zero. When two entries share a date, associate keeps the later one.
    val earningsByPeriod: Map<LocalDate, BigDecimal> = this.earningsByPeriod
        ?.mapNotNull { item ->
            val periodStartDate = kotlin.runCatching {
                item.periodStartDate?.let {
                    LocalDate.parse(it)
                }
            }.getOrNull()
            val totalEarnings = item.totalEarnings?.parseDecimal() ?: BigDecimal.ZERO
            periodStartDate?.to(totalEarnings)
        }
        ?.associate { it }
        ?: emptyMap()

    // Without an explicit date, the reference date is the latest period start in the map, or today
    // when the map is empty.
    return LocalGalviVex(
        periodLength = periodLength,
        periodStart = periodStart ?: earningsByPeriod.keys.maxOrNull() ?: AppClock.today(),

        cashEarnings = cashEarnings?.parseDecimal() ?: BigDecimal.ZERO,
        nonCashEarnings = nonCashEarnings?.parseDecimal() ?: BigDecimal.ZERO,
        walletEarnings = walletEarnings?.parseDecimal() ?: BigDecimal.ZERO,
        pointEarnings = pointEarnings?.parseDecimal() ?: BigDecimal.ZERO,
        totalEarnings = totalLastPeriodEarnings?.parseDecimal()
            ?: BigDecimal.ZERO,
        totalEarningsByPeriodStart = earningsByPeriod,

        completedOrdersCount = completedOrdersCount ?: 0,
        onTimeOrdersCount = onTimeOrdersCount ?: 0,
        abandonedOrdersCount = abandonedOrdersCount ?: 0,
        completedSlotsCount = completedSlotsCount ?: 0,
        abandonedSlotsCount = abandonedSlotsCount ?: 0,

        earningsTitle = uiComponents?.incomeTitle?.toApiTemplate() ?: ApiTemplate(),
        earningsByType = uiComponents?.earningsByType?.mapNotNull { toLocalItemOrNull(it) }
            .orEmpty(),
        ordersSectionTitle = uiComponents?.ordersTitle?.toApiTemplate() ?: ApiTemplate(),
        ordersStatistics = uiComponents?.orderStatistics?.mapNotNull { toLocalItemOrNull(it) }
            .orEmpty(),
        timeslotsTitle = uiComponents?.timeSlotsTitle?.toApiTemplate()
            ?: ApiTemplate(),
        timeslotsStatistics = uiComponents?.timeSlotStatistics?.mapNotNull {
            toLocalItemOrNull(it)
        }.orEmpty(),
    )
}
