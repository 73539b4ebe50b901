/*
 * Gson entry pairing an object id with its type string.
 */
package app.orders

import com.google.gson.annotations.SerializedName

data class OrderListItemDto(
    @SerializedName("id")
    val id: Long?,

    @SerializedName("type")
    val objectType: String?
)
