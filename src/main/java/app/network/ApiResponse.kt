package app.network

import com.google.gson.annotations.SerializedName as c_2

open class ApiResponse {

    @c_2("server_datetime")
    private var serverDatetime: String? = null

    @c_2("result")
    private var result: Int? = null

    @c_2("session")
    private var session: String? = null

    /**
     * Starts as an empty list, so isEmpty needs no null check.
     */
    @c_2("error_code")
    private var errorCodes: List<Int> = ArrayList()

    fun hasErrors() = (result == null || result != 0) || errorCodes.isNotEmpty()

}
