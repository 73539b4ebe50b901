package suggestion

import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.suggestions.remote.AddressSuggestionDto

/**
 * One address the suggestion service offers for what the courier typed. The location is null when
 * the service sent no coordinates.
 */
data class Suggestion(
    val name: String?,
    val address: String,
    val description: String?,
    val location: GeoLocation?
) {
    /**
     * name is the street-level line, description the city-level line; a missing formatted address
     * reads as empty.
     */
    constructor(dto: AddressSuggestionDto) : this(
        name = dto.streetLevelAddress,
        address = dto.fullAddress.orEmpty(),
        description = dto.cityLevelAddress,
        location = if (dto.lat != null && dto.lon != null) GeoLocation(dto.lat, dto.lon) else null
    )
}
