package app.regions

import ib.c_2

/**
 * Takes a region_district_id from the fetch response.
 */
internal data class SetRegionDistrictReq(
	@c_2("region_district_id") val id: Long
)
