/*
 * Response envelope whose courier_statistics object becomes GalviVex; the object may be null.
 */
package app.galvivex

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName

internal class GalviVexResponse : ApiResponse() {
    @SerializedName("courier_statistics")
    val galviVex: GalviVex? = null
}
