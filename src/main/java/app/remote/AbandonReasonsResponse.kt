/*
 * Response wrapping the abandon reasons list, which stays null when the JSON has no reasons key.
 */
package app.remote

import com.google.gson.annotations.SerializedName

class AbandonReasonsResponse {
    @SerializedName("reasons")
    val reasons: List<DalveDor2>? = null
}
