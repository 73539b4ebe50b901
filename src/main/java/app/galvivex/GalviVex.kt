/*
 * Holds the courier statistics payload as Gson reads it: money amounts arrive as strings, counts
 * arrive as nullable integers, and per-period earnings and UI components come alongside them. Any
 * field may be null, and toLocalStatistics replaces missing values with zeros and empties.
 */
package app.galvivex

import com.google.gson.annotations.SerializedName

internal class GalviVex {
    @SerializedName("cash_earnings")
    val cashEarnings: String? = null

    @SerializedName("non_cash_earnings")
    val nonCashEarnings: String? = null

    @SerializedName("wallet_earnings")
    val walletEarnings: String? = null

    @SerializedName("point_earnings")
    val pointEarnings: String? = null

    /**
     * Becomes the local totalEarnings; the per-period list below fills a separate map.
     */
    @SerializedName("total_last_period_earnings")
    val totalLastPeriodEarnings: String? = null

    @SerializedName("total_earnings_by_period")
    val earningsByPeriod: List<EarningsByPeriodDto>? = null

    @SerializedName("completed_orders_count")
    val completedOrdersCount: Int? = null

    @SerializedName("on_time_orders_count")
    val onTimeOrdersCount: Int? = null

    @SerializedName("abandoned_orders_count")
    val abandonedOrdersCount: Int? = null

    @SerializedName("completed_slots_count")
    val completedSlotsCount: Int? = null

    @SerializedName("abandoned_slots_count")
    val abandonedSlotsCount: Int? = null

    @SerializedName("ui_components")
    val uiComponents: UiComponents? = null
}
