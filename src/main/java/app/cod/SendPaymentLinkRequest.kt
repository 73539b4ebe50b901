/*
 * Holds the body for CodPaymentApi.share. Its fields are private and serve only as JSON content,
 * and phone may be null.
 */
package app.cod

import com.google.gson.annotations.SerializedName

class SendPaymentLinkRequest(
    @SerializedName("cod_payment_id")
    private val id: Int,
    @SerializedName("phone")
    private val phone: String?,
)
