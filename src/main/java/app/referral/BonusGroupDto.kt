/*
 * Gson model of a group of referral bonuses that share a fulfilment window. It holds totals,
 * nested BonusDto items and an optional UI template.
 */
package app.referral

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so absent keys deserialize to null. The ui_components key maps to the
 * singular uiComponent property. Earnings totals are strings while counts are Int.
 */
data class BonusGroupDto(
    @SerializedName("type") val type: String?,
    @SerializedName("fulfill_calendar_period") val fulfillCalendarPeriod: String?,
    @SerializedName("fulfill_from_datetime") val fulfillFromDatetime: String?,
    @SerializedName("fulfill_till_datetime") val fulfillTillDatetime: String?,
    @SerializedName("total_earnings_currency") val totalEarningsCurrency: String?,
    @SerializedName("total_earnings_points") val totalEarningsPoints: String?,
    @SerializedName("total_orders_count") val totalOrdersCount: Int?,
    @SerializedName("completed_orders_count") val completedOrdersCount: Int?,
    @SerializedName("additional_description_html") val additionalDescriptionHtml: String?,
    @SerializedName("bonuses") val bonuses: List<BonusDto>?,
    @SerializedName("ui_components") val uiComponent: BonusGroupUiComponent?
)
