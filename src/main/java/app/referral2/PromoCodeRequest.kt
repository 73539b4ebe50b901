/*
 * Request body that sends the promo code under the referral_promo_code JSON key.
 */
package app.referral2

import com.google.gson.annotations.SerializedName

data class PromoCodeRequest(
    @SerializedName("referral_promo_code")
    private val promoCode: String?
)
