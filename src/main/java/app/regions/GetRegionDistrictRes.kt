/*
 * Gson-mapped list of districts, each with nullable id, name and hex color.
 */
package app.regions

import com.google.gson.annotations.SerializedName

data class GetRegionDistrictRes(
	@SerializedName("region_districts") val districts: List<District>
) {

	/**
	 * The color is parsed here but is dropped when mapping to the domain model.
	 */
	data class District(
		@SerializedName("region_district_id") val id: Long?,
		@SerializedName("name") val name: String?,
		@SerializedName("hex_color") val color: String?
	)

}
