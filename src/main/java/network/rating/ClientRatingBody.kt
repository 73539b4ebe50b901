package network.rating

import com.google.gson.annotations.SerializedName as c_2

/**
 * Rating sent for one order. The comment may be null.
 */
class ClientRatingBody(
    @c_2("order_id") private val oid: String,
    @c_2("rating") private val rating: Int,
    @c_2("comment") private val comment: String?
)
