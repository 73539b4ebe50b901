package contractapi

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The address check: the error codes that refuse it, and the invalid parameters ("address") they name.
 */
class ValidateAddContractPointResponse(
    @SerializedName("errors")
    val errors: List<String>? = null,
    @SerializedName("parameter_errors")
    val body: JsonElement? = null
)
