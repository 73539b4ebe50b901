package app.model.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Base for API replies, where fields absent from the JSON keep false or null.
 */
open class ApiResponse {

    @c_2("is_successful")
    val isSuccessful: Boolean = false

    @c_2("errors")
    val errors: List<String>? = null

    @c_2("parameter_errors")
    val parameterErrors: com.google.gson.JsonElement? = null

    @c_2("session")
    val session: String? = null

    @c_2("server_datetime")
    val serverDatetime: String? = null

}
