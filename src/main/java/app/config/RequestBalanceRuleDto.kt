/*
 * A rule pairing a path mask and base URL with a probability that arrives as a string.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class RequestBalanceRuleDto(
    @SerializedName("path_mask") val pathMask: String?,
    @SerializedName("probability") val probability: String?,
    @SerializedName("base_url") val baseUrl: String?,
)
