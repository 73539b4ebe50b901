package app.courier

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * Reply of courier-activity-config: the location tracking settings under "config".
 */
class CourierActivityConfigResponse(
    @SerializedName("config") val dto: CourierActivityConfigDto
) : ApiResponse()
