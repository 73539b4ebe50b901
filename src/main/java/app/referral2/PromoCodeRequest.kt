package app.referral2

import com.google.gson.annotations.SerializedName as c_2

/**
 * Carries the promo code for both promo code calls; the code may be null.
 */
data class PromoCodeRequest(
    @c_2("referral_promo_code")
    private val promoCode: String?
)
