package domain

/**
 * A district of the courier's region the courier may choose to work in.
 */
data class District(
    val id: DistrictId,
    val name: String
)
