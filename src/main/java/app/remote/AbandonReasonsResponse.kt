package app.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * The list may be null as well as empty, and callers should treat both as offering no reasons.
 */
class AbandonReasonsResponse {
    @c_2("reasons")
    val reasons: List<DalveDor2>? = null
}
