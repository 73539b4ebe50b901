/*
 * Immutable bundle that pairs a country and a courier record with a session string.
 */
package app.legacy

import ru.mibetec.base.model.country.Country
import ru.mibetec.model.courier.local.models.CourierWithRelations

data class LegacyUser(
    val country: Country,
    val user: CourierWithRelations,
    val session: String
)
