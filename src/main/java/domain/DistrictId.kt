package domain

import java.io.Serializable

/**
 * Typed id of a region district (region_district_id).
 */
@JvmInline
value class DistrictId(val value: Long) : Serializable
