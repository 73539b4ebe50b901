/*
 * Gson body naming an order and its version, passed to confirmOrderChanges.
 */
package order.remote

import com.google.gson.annotations.SerializedName

data class ConfirmOrderChangesRequest(
    @SerializedName("order_id") private val id: String,
    @SerializedName("order_version") private val version: Int
) {

    override fun toString(): String {
        return "ConfirmOrderChangesRequest(id=$id, version=$version)"
    }

}
