/*
 * Gson base model for the fields that server responses share. Fields missing from the JSON keep
 * their defaults, so isSuccessful reads false and the other fields read null.
 */
package app.model.response

import com.google.gson.annotations.SerializedName

open class ApiResponse {

    @SerializedName("is_successful")
    val isSuccessful: Boolean = false

    @SerializedName("errors")
    val errors: List<String>? = null

    @SerializedName("parameter_errors")
    val parameterErrors: com.google.gson.JsonElement? = null

    @SerializedName("session")
    val session: String? = null

    @SerializedName("server_datetime")
    val serverDatetime: String? = null

}
