/*
 * Gson body listing the order ids to mark as viewed; the vararg constructor wraps the given ids in
 * a list.
 */
package order.remote

import com.google.gson.annotations.SerializedName

data class MarkActiveOrdersViewedRequest(
    @SerializedName("order_ids") private val ids: List<String>
) {

    constructor(vararg ids: String) : this(listOf(*ids))

    override fun toString(): String {
        return "MarkActiveOrdersViewedRequest(ids=$ids)"
    }

}
