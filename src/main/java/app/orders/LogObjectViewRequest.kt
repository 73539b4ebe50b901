/*
 * Request body for logging a viewed list object; only the refresh id may be null.
 */
package app.orders

import com.google.gson.annotations.SerializedName

data class LogObjectViewRequest(
    @SerializedName("mixed_list_refresh_id")
    val listRefreshId: String?,

    @SerializedName("object_id")
    val objectId: Long,

    @SerializedName("object_type")
    val objectType: String
)
