package io

import com.google.gson.annotations.SerializedName

/**
 * One filter as the server sends it. Gson leaves missing keys null.
 */
data class OrderFilterDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("type") val type: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("is_applied") val applied: Boolean?,
    @SerializedName("value") val value: String?
)
