/*
 * Response listing regions; the list stays null when the key is absent.
 */
package region

import app.network.BaseResponse
import com.google.gson.annotations.SerializedName

class RegionsResponse : BaseResponse() {
    @SerializedName("regions")
    val regions: List<RegionDto>? = null
}
