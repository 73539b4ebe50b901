/*
 * Base for server replies parsed by Gson; hasErrors counts a missing or nonzero result, or any
 * listed error code, as an error.
 */
package app.network

import com.google.gson.annotations.SerializedName

open class ApiResponse {

    @SerializedName("server_datetime")
    private var serverDatetime: String? = null

    @SerializedName("result")
    private var result: Int? = null

    @SerializedName("session")
    private var session: String? = null

    @SerializedName("error_code")
    private var errorCodes: List<Int> = ArrayList()

    fun hasErrors() = (result == null || result != 0) || errorCodes.isNotEmpty()

}
