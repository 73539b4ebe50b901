package app.referral2

import app.model.response.ApiResponse
import app.model.response.BaseApi
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o
import io.reactivex.Single

/**
 * API for promo code processing.
 */
interface PromoCodeApi : BaseApi {

    /** Checks if the promo code is valid */
    @o("validate-apply-referral-promo-code")
    fun validatePromoCode(@a_2 promoCodeRequest: PromoCodeRequest): Single<PromoCodeValidation>

    /** Submits the promo code */
    @o("apply-referral-promo-code")
    fun submitPromoCode(@a_2 promoCodeRequest: PromoCodeRequest): Single<ApiResponse>
}
