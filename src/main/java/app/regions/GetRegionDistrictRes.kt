package app.regions

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every district field is nullable, so callers must check fields before use.
 */
data class GetRegionDistrictRes(
	@c_2("region_districts") val districts: List<District>
) {

	data class District(
		@c_2("region_district_id") val id: Long?,
		@c_2("name") val name: String?,
		@c_2("hex_color") val color: String?
	)

}
