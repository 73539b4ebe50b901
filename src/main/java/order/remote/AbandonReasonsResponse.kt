/*
 * Gson wrapper for the abandon-reason list, which may be absent.
 */
package order.remote

import com.google.gson.annotations.SerializedName

class AbandonReasonsResponse(
    @SerializedName("reasons")
    var reasons: List<DalveDorDto>?
)
