package app.courier

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName as c_2

/**
 * Reply of courier-activity-config: the location tracking settings under "config".
 */
class CourierActivityConfigResponse(
    @c_2("config") val dto: CourierActivityConfigDto
) : ApiResponse()
