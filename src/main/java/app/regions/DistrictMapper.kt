/*
 * Converts a district DTO to a domain district, throwing on a missing id or name.
 */
package app.regions

import domain.District
import domain.DistrictId

internal fun GetRegionDistrictRes.District.toDomain() = District(
	id = DistrictId(id!!),
	name = name!!
)
