package app.referral

import com.google.gson.annotations.SerializedName as c_2

/**
 * uiComponent is read from the plural "ui_components" key. A missing bonuses list stays null here
 * rather than empty.
 */
data class BonusGroupDto(
    @c_2("type") val type: String?,
    @c_2("fulfill_calendar_period") val fulfillCalendarPeriod: String?,
    @c_2("fulfill_from_datetime") val fulfillFromDatetime: String?,
    @c_2("fulfill_till_datetime") val fulfillTillDatetime: String?,
    @c_2("total_earnings_currency") val totalEarningsCurrency: String?,
    @c_2("total_earnings_points") val totalEarningsPoints: String?,
    @c_2("total_orders_count") val totalOrdersCount: Int?,
    @c_2("completed_orders_count") val completedOrdersCount: Int?,
    @c_2("additional_description_html") val additionalDescriptionHtml: String?,
    @c_2("bonuses") val bonuses: List<BonusDto>?,
    @c_2("ui_components") val uiComponent: BonusGroupUiComponent?
)
