/*
 * Element of the abandon reasons list; reason_id and name each stay null when absent from the
 * JSON.
 */
package app.remote

import com.google.gson.annotations.SerializedName

class DalveDor2 {
    @SerializedName("reason_id")
    val reasonId: Long? = null

    @SerializedName("name")
    val name: String? = null
}
