package ao

import com.google.gson.annotations.SerializedName

/**
 * One NPS answer: for the order it follows (if any), the rating and comment, both null when the
 * courier closed the survey without answering.
 */
class NpsSurveyRequest(
    @SerializedName("order_id") val orderId: Long?,
    @SerializedName("rating") val rating: Int?,
    @SerializedName("comment") val comment: String?
)
