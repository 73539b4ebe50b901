package balancetopup

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * One payment page per available top-up method; the app opens the first.
 */
class BalanceTopUpResponse(
    @SerializedName("methods") val methods: List<PaymentMethodDto>?
) : ApiResponse()

data class PaymentMethodDto(
    @SerializedName("page_url") val pageUrl: String,
    @SerializedName("success_url") val successUrl: String?,
    @SerializedName("secondary_success_url") val secondarySuccessUrl: String?,
    @SerializedName("fail_url") val failUrl: String?
)
