package app.regions

import com.google.gson.annotations.SerializedName as c_2

/**
 * Takes a region_district_id from the fetch response.
 */
data class SetRegionDistrictReq(
	@c_2("region_district_id") val id: Long
)
