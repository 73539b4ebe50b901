/*
 * A balance top-up option: a provider name plus default and minimum amounts, both kept as strings.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class TopUpBalanceMethodDto(
    @SerializedName("provider_name") val providerName: String?,
    @SerializedName("default_amount") val defaultAmount: String?,
    @SerializedName("min_amount") val minimalAmount: String?,
)
