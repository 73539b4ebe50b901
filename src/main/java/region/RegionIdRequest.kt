/*
 * Request body with only the region id, serialized by Gson as region_id.
 */
package region

import com.google.gson.annotations.SerializedName

class RegionIdRequest(
    @SerializedName("region_id")
    private val id: Int,
)
