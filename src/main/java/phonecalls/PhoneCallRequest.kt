package phonecalls

import com.google.gson.annotations.SerializedName

/**
 * The called number, the point it belongs to and the call time in the API date format.
 */
class PhoneCallRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("point_id") val pointId: String,
    @SerializedName("call_time") val callTime: String
)
