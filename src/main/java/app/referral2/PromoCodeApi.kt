package app.referral2

import app.model.response.ApiResponse
import app.model.response.BaseApi
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Single

/**
 * API for promo code processing.
 */
interface PromoCodeApi : BaseApi {

    /** Checks if the promo code is valid */
    @POST("validate-apply-referral-promo-code")
    fun validatePromoCode(@Body promoCodeRequest: PromoCodeRequest): Single<PromoCodeValidation>

    /** Submits the promo code */
    @POST("apply-referral-promo-code")
    fun submitPromoCode(@Body promoCodeRequest: PromoCodeRequest): Single<ApiResponse>
}
