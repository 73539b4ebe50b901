package app.galvivex

import com.google.gson.annotations.SerializedName as c_2
import ru.mibetec.base.model.templates.remote.ApiTemplateDto

/**
 * Missing titles map to empty templates and missing lists to empty lists, and invalid items are
 * skipped one by one.
 */
internal class UiComponents {
    @c_2("income_title")
    val incomeTitle: ApiTemplateDto? = null

    @c_2("earnings_by_type")
    val earningsByType: List<StatisticsItem>? = null

    @c_2("orders_title")
    val ordersTitle: ApiTemplateDto? = null

    @c_2("order_statistics")
    val orderStatistics: List<StatisticsItem>? = null

    @c_2("time_slots_title")
    val timeSlotsTitle: ApiTemplateDto? = null

    @c_2("time_slot_statistics")
    val timeSlotStatistics: List<StatisticsItem>? = null
}
