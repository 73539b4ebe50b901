package app.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so callers must handle a reason without an id or name.
 */
class DalveDor2 {
    @c_2("reason_id")
    val reasonId: Long? = null

    @c_2("name")
    val name: String? = null
}
