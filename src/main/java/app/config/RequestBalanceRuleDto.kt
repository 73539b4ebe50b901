package app.config

import com.google.gson.annotations.SerializedName as c_2

/**
 * probability arrives as a String and must be parsed before numeric use.
 */
data class RequestBalanceRuleDto(
    @c_2("path_mask") val pathMask: String?,
    @c_2("probability") val probability: String?,
    @c_2("base_url") val baseUrl: String?,
)
