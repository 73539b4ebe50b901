/*
 * Gson body for CheckinApi.failDelivery. Order id, point id, issue id and check-in time are
 * required, while location, waiting compensation, return window, collection amount and photo may
 * be null. Date-times and the collection amount are sent as preformatted strings, and the photo as
 * base64 text.
 */
package checkin

import com.google.gson.annotations.SerializedName

data class FailDeliveryRequest(
    @SerializedName("order_id")
    val orderId: String,

    @SerializedName("point_id")
    val pointId: String,

    @SerializedName("checkin_issue_id")
    val checkInIssueId: Int,

    @SerializedName("latitude")
    val lat: Double?,

    @SerializedName("longitude")
    val lon: Double?,

    @SerializedName("paid_wait_compensation_minutes")
    val paidWaitingCompensationMinutes: Int?,

    @SerializedName("checkin_datetime")
    val timestamp: String,

    @SerializedName("return_address")
    val returnAddress: String?,

    @SerializedName("return_start_datetime")
    val returnStartDateTime: String?,

    @SerializedName("return_finish_datetime")
    val returnFinishDateTime: String?,

    @SerializedName("collection_amount")
    val collectionAmount: String?,

    @SerializedName("photo_base64")
    val photoBase64: String?,
)
