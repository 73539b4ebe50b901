package contractapi

import com.google.gson.annotations.SerializedName

/**
 * The point was added after the route's time for adding points: it counts as late.
 */
class AddContractPointResponse(
    @SerializedName("is_late")
    val success: Boolean? = null
)
