package app.regions

import app.districts.District
import app.districts.DistrictId

/**
 * Throws NullPointerException if id or name is null, and drops color.
 */
internal fun GetRegionDistrictRes.District.toDomain() = District(
	id = DistrictId(id!!),
	name = name!!
)
