/*
 * Gson-mapped request body holding the district id to set.
 */
package app.regions

import com.google.gson.annotations.SerializedName

data class SetRegionDistrictReq(
	@SerializedName("region_district_id") val id: Long
)
