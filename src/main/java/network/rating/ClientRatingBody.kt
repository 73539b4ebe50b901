/*
 * Rating request body whose private fields Gson writes under order_id, rating and comment.
 */
package network.rating

import com.google.gson.annotations.SerializedName

class ClientRatingBody(
    @SerializedName("order_id") private val oid: String,
    @SerializedName("rating") private val rating: Int,
    @SerializedName("comment") private val comment: String?
)
