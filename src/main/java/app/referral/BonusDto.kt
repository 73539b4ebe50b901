package app.referral

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and amounts arrive as strings, so readers must handle both.
 */
data class BonusDto(
    @c_2("amount_currency")
    val amountCurrency: String?,
    @c_2("amount_points")
    val amountPoints: String?,
    @c_2("orders_count")
    val ordersCount: Int?,
    @c_2("status")
    val status: String?,
    @c_2("time_after_approval_to_fulfill_seconds")
    val timeAfterApprovalToFulfillSeconds: Int?,
    @c_2("fulfill_till_datetime")
    val fulfillTillDatetime: String?,
    @c_2("fulfilled_datetime")
    val fulfilledDatetime: String?
)
