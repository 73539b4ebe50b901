package app.galvivex

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName as c_2

internal class GalviVexResponse : ApiResponse() {
    /**
     * Null when the payload has no statistics, so callers must check before mapping.
     */
    @c_2("courier_statistics")
    val galviVex: GalviVex? = null
}
