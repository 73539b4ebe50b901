/*
 * Gson model of one referral bonus and how far it has been fulfilled.
 */
package app.referral

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so absent keys become null. Amounts arrive as strings, not numbers.
 */
data class BonusDto(
    @SerializedName("amount_currency")
    val amountCurrency: String?,
    @SerializedName("amount_points")
    val amountPoints: String?,
    @SerializedName("orders_count")
    val ordersCount: Int?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("time_after_approval_to_fulfill_seconds")
    val timeAfterApprovalToFulfillSeconds: Int?,
    @SerializedName("fulfill_till_datetime")
    val fulfillTillDatetime: String?,
    @SerializedName("fulfilled_datetime")
    val fulfilledDatetime: String?
)
