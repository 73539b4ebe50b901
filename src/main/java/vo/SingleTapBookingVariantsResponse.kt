package vo

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * The answer of single-tap-booking-variants; variants or their start times may be missing.
 */
class SingleTapBookingVariantsResponse : ApiResponse() {
    @SerializedName("variants")
    val variants: List<Variant>? = null

    class Variant {
        @SerializedName("start_datetime")
        val startTime: String? = null
    }
}
