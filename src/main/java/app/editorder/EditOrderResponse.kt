package app.editorder

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName as c_2

/**
 * All three fields are nullable and start out null.
 */
internal class EditOrderResponse : ApiResponse() {
    @c_2("warnings")
    val warnings: List<String>? = null

    @c_2("parameter_warnings")
    val parameterWarnings: ParameterWarnings? = null

    @c_2("order")
    val order: EditOrderChangesDto? = null
}
