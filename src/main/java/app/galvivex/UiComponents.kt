/*
 * Headings and line lists for the income, orders and time-slot sections. toLocalStatistics turns a
 * null title into an empty template and a null list into an empty one, and drops any item that
 * cannot be mapped.
 */
package app.galvivex

import com.google.gson.annotations.SerializedName
import ru.mibetec.base.model.templates.remote.ApiTemplateDto

internal class UiComponents {
    @SerializedName("income_title")
    val incomeTitle: ApiTemplateDto? = null

    @SerializedName("earnings_by_type")
    val earningsByType: List<StatisticsItem>? = null

    @SerializedName("orders_title")
    val ordersTitle: ApiTemplateDto? = null

    @SerializedName("order_statistics")
    val orderStatistics: List<StatisticsItem>? = null

    @SerializedName("time_slots_title")
    val timeSlotsTitle: ApiTemplateDto? = null

    @SerializedName("time_slot_statistics")
    val timeSlotStatistics: List<StatisticsItem>? = null
}
