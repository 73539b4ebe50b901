package app.config

import com.google.gson.annotations.SerializedName as c_2

/**
 * Amounts arrive as Strings; parse them before comparing defaultAmount with minimalAmount.
 */
data class TopUpBalanceMethodDto(
    @c_2("provider_name") val providerName: String?,
    @c_2("default_amount") val defaultAmount: String?,
    @c_2("min_amount") val minimalAmount: String?,
)
