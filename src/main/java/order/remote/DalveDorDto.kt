/*
 * Gson DTO for one abandon reason; both fields are nullable as received.
 */
package order.remote

import com.google.gson.annotations.SerializedName

data class DalveDorDto(
    @SerializedName("reason_id")
    var reasonId: Int?,
    @SerializedName("name")
    var name: String?
)
