package app.galvivex

import com.google.gson.annotations.SerializedName as c_2

/**
 * Amounts arrive as strings and counts as nullable ints; toLocalStatistics parses amounts to
 * decimals and turns every missing value into zero.
 */
internal class GalviVex {
    @c_2("cash_earnings")
    val cashEarnings: String? = null

    @c_2("non_cash_earnings")
    val nonCashEarnings: String? = null

    @c_2("wallet_earnings")
    val walletEarnings: String? = null

    @c_2("point_earnings")
    val pointEarnings: String? = null

    @c_2("total_last_period_earnings")
    val totalLastPeriodEarnings: String? = null

    /**
     * Entries whose start date cannot be parsed are dropped during mapping.
     */
    @c_2("total_earnings_by_period")
    val earningsByPeriod: List<EarningsByPeriodDto>? = null

    @c_2("completed_orders_count")
    val completedOrdersCount: Int? = null

    @c_2("on_time_orders_count")
    val onTimeOrdersCount: Int? = null

    @c_2("abandoned_orders_count")
    val abandonedOrdersCount: Int? = null

    @c_2("completed_slots_count")
    val completedSlotsCount: Int? = null

    @c_2("abandoned_slots_count")
    val abandonedSlotsCount: Int? = null

    @c_2("ui_components")
    val uiComponents: UiComponents? = null
}
