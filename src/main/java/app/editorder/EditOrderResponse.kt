/*
 * Edit-validation response: on top of ApiResponse it adds general warnings, per-parameter warnings
 * and the order values from the server.
 */
package app.editorder

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName

internal class EditOrderResponse : ApiResponse() {
    @SerializedName("warnings")
    val warnings: List<String>? = null

    @SerializedName("parameter_warnings")
    val parameterWarnings: ParameterWarnings? = null

    @SerializedName("order")
    val order: EditOrderChangesDto? = null
}
